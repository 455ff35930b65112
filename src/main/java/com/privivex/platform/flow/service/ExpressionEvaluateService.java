package com.privivex.platform.flow.service;

import com.privivex.platform.flow.exception.FlowException;

/**
 * Description:    表达式求值软件
 */
public interface ExpressionEvaluateService {

    /**
     * 校验表达式正确性
     * @param expression
     * @return
     * @throws FlowException
     */
    boolean validate(String expression) throws FlowException;
}
