package com.privivex.platform.sys.num.dto.service;

import java.util.Map;

/**
 * Stand-in for the numbering platform's (sys.num) bill-number service, as CommonServiceImpl
 * calls it.
 */
public interface RulerSubDtoServiceCustomer {

	/**
	 * @param paramMap code (the rule code), status, delflag
	 * @return DubboServiceResultInfo json whose result is the next bill number as text
	 */
	String getBillNumber(String userJson, Map<String, Object> paramMap);
}
