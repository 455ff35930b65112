package com.privivex.platform.flow.dto.service;

/**
 * 表达式 Dto 服务；返回 DubboServiceResultInfo 的 json
 */
public interface ExpressionEvaluateServiceCustomer {

	String validate(String userInfo, String expression);
}
