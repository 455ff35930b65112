/*
 * Holds only the codes for what a flow does when a step has no post. The codes equal those of
 * ApproverNullStrategy and are compared as strings.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 岗位为空策略（流程实例上存的码，与字符串比较）
 */
public final class PostNullStrategy {

	/**
	 * 发起时跳过，且不显示
	 */
	public static final String START_SKIP_DISPLAY_NONE = "START_SKIP_DISPLAY_NONE";

	/**
	 * 运行到环节没有岗位时挂起流程，由管理员放行（RESTART）
	 */
	public static final String HANGUP = "HANGUP";

	private PostNullStrategy() {
	}
}
