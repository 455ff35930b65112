/*
 * Holds the caller's login info per thread. Setting null removes the entry rather than storing
 * null, so pooled threads keep no stale value.
 */
package com.privivex.platform.base.utils;

/**
 * 当前调用的登录人：由 UserInfoFilter 在每次 Dubbo 调用期间绑定，无则为 null
 */
public class LoginUtils {

	private static final ThreadLocal<SecurityUserBeanInfo> CURRENT = new ThreadLocal<SecurityUserBeanInfo>();

	public static SecurityUserBeanInfo getSecurityUserBeanInfo() {
		return CURRENT.get();
	}

	public static void setSecurityUserBeanInfo(SecurityUserBeanInfo userInfo) {
		if (userInfo == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(userInfo);
		}
	}
}
