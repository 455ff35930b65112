package com.privivex.platform.flow.service;

import java.util.Map;

/**
 * Description:   表达式转义
 */
public interface ExpressionTranslator {

    /**
     * 表达式转义
     * @param expression
     * @return
     */
    public String translate(String expression);

    /**
     * 表达式转义
     * @param expression
     * @param params
     * @return
     */
    public String translate(String expression, Map<String, Object> params);

    /**
     * 清除临时键值
     *
     * @param params 处理参数
     */
    public void clearTempKeys(Map<String, Object> params);

}
