/*
 * Serializable login and display names of the current user. UserInfoFilter binds a login only when
 * this object is present.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;

/**
 * 当前登录人
 */
public class SecurityUserDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loginName;

	private String realName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
