/*
 * Holds only the codes for what a flow does when a post has no approver; the private constructor
 * stops the class from being instantiated.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 审批人为空策略（流程实例上存的码，与字符串比较）
 */
public final class ApproverNullStrategy {

	/**
	 * 发起时跳过，且不显示
	 */
	public static final String START_SKIP_DISPLAY_NONE = "START_SKIP_DISPLAY_NONE";

	/**
	 * 运行到岗位没有审批人时挂起流程，由管理员放行（RESTART）
	 */
	public static final String HANGUP = "HANGUP";

	private ApproverNullStrategy() {
	}
}
