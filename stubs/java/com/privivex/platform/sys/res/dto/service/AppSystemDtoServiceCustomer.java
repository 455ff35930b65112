package com.privivex.platform.sys.res.dto.service;

/**
 * Stand-in for the resource platform's (sys.res) application system service, as
 * BusinessObjectServiceImpl calls it.
 */
public interface AppSystemDtoServiceCustomer {

	/**
	 * @param paramater json: code, appStatus, appDelFlag
	 * @return DubboServiceResultInfo json whose result is a json array of AppSystemDto
	 */
	String queryList(String userInfo, String paramater);
}
