/*
 * Validates an expression string by delegating to ExpressionUtils.validate; the boolean and any
 * FlowException come from there unchanged.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.service.ExpressionEvaluateService;
import com.privivex.platform.flow.utils.ExpressionUtils;

import org.springframework.stereotype.Service;

/**
 * 表达式校验：按 GeneralExpressionTranslator 转义后由 Aviator 编译
 */
@Service
public class ExpressionEvaluateServiceImpl implements ExpressionEvaluateService {

	@Override
	public boolean validate(String expression) throws FlowException {
		return ExpressionUtils.validate(expression);
	}
}
