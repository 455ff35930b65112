/*
 * Approver status codes. Only hang-up, "3", is defined, the same code that ACStatus and PostStatus
 * use.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 审批人状态
 */
public enum ApproverStatus {
	HANGUP("3"); // 挂起

	private final String value;

	ApproverStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
