/*
 * Serializable post of the logged-in user: its name and a string default marker, listed in
 * SecurityUserBeanInfo.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;

/**
 * 当前登录人的岗位
 */
public class SecurityPostDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * "1" 为默认岗位
	 */
	private String isDefault;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
