/*
 * Checks and evaluates rule expressions: each one is first rewritten by a
 * GeneralExpressionTranslator, then compiled or executed with the Aviator engine.
 */
package com.privivex.platform.flow.utils;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.exception.ExpressionSyntaxErrorException;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.service.ExpressionTranslator;
import com.privivex.platform.flow.service.impl.GeneralExpressionTranslator;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 表达式工具类
 * 
 *
 */
public class ExpressionUtils {
	private static Logger log = Logger.getLogger(ExpressionUtils.class);

	/**
	 * 表达式校验
	 * 
	 * @param expression
	 * @return
	 */
	public static boolean validate(String expression) {
		
			// 获取表达式翻译器
			ExpressionTranslator translator = new GeneralExpressionTranslator();
			// Only the translated text is compiled, so a logged syntax error refers to it rather
			// than to the caller's expression.
			String innerExpression = translator.translate(expression);
			// 表达式校验
			try {
				// A syntax error yields false, while any other failure during compile is rethrown
				// as FlowException.
				AviatorEvaluator.compile(innerExpression);
				log.info("表达式校验成功：" + expression);
				return true;
			} catch (ExpressionSyntaxErrorException e) {
				log.error("表达式校验失败：" + expression, e);
				return false;
			} catch (Exception e) {
				log.error("表达式校验异常！", e);
				throw new FlowException(e);
			}
		
	}
	
	/**
	 * 表达式执行
	 * 
	 * @param expression	表达式
	 * @param env	变量
	 * @return
	 */
	public static boolean evaluate(String expression, Map<String, Object> env) {
		boolean success = true;
		// A blank expression or a null env skips evaluation entirely and yields true.
		if (StringUtils.isNotBlank(expression) && env != null) {
		
			// 获取表达式翻译器
			ExpressionTranslator translator = new GeneralExpressionTranslator();
			String innerExpression = translator.translate(expression, env);
			// 表达式计算
			try {
				// The third argument asks Aviator to cache the compiled expression. A result that
				// is not a Boolean, or is null, fails the cast or unboxing and is rethrown below
				// as FlowException.
				success = (Boolean) AviatorEvaluator.execute(innerExpression, env, true);
				// clearTempKeys is skipped when execute throws.
				translator.clearTempKeys(env);
			} catch (Exception e) {
				log.error("表达式执行错误：" + "innerExpression=" + innerExpression+"env="+env+e.getMessage());
				throw new FlowException("表达式执行错误！", e);
			}
		}
		return success;
	}
	
	public static void main(String[] args) {
		// An empty but non-null env still passes the guard in evaluate, so this expression is
		// translated and executed.
		String expression = "([amount]<90)";
		Map<String, Object> env = new HashMap<String, Object>();
		boolean success = ExpressionUtils.evaluate(expression, env);
		System.out.println(success);
	}

}
