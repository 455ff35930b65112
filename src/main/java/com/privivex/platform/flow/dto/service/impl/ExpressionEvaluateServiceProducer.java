/*
 * Validates a flow expression through ExpressionEvaluateService and returns the outcome as JSON in
 * a DubboServiceResultInfo whose success flag equals the validation result.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.flow.dto.service.ExpressionEvaluateServiceCustomer;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.service.ExpressionEvaluateService;
import com.privivex.platform.tools.data.JacksonUtils;

import org.springframework.beans.factory.annotation.Autowired;

public class ExpressionEvaluateServiceProducer implements ExpressionEvaluateServiceCustomer {

	@Autowired
	public ExpressionEvaluateService expressionEvaluateService;
	
	public String validate(String userInfo, String expression) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		// Starts false so that when validate throws FlowException the result reports failure,
		// carrying the exception message instead of the fixed text; other exception types are not
		// caught and leave the method.
		boolean validate = false;
		try {
			validate = expressionEvaluateService.validate(expression);
			dubboServiceResultInfo.setSucess(validate);
			dubboServiceResultInfo.setMsg(validate?"表达式校验成功！":"表达式校验失败！");
		} catch (FlowException e) {
			dubboServiceResultInfo.setSucess(validate);
			dubboServiceResultInfo.setMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

}
