/*
 * Login info parsed from JSON and bound per call by UserInfoFilter: the user plus their posts. The
 * filter binds nothing when securityUserDto is missing, so a post list alone never counts as a
 * login.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 当前登录人信息：调用方以 json 传入各服务的第一个参数 userInfo
 */
public class SecurityUserBeanInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private SecurityUserDto securityUserDto;

	private List<SecurityPostDto> securityPostDtoList;

	public SecurityUserDto getSecurityUserDto() {
		return securityUserDto;
	}

	public void setSecurityUserDto(SecurityUserDto securityUserDto) {
		this.securityUserDto = securityUserDto;
	}

	public List<SecurityPostDto> getSecurityPostDtoList() {
		return securityPostDtoList;
	}

	public void setSecurityPostDtoList(List<SecurityPostDto> securityPostDtoList) {
		this.securityPostDtoList = securityPostDtoList;
	}
}
