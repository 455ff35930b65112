/*
 * Auto-pass codes for approvers. Only "0", no auto-pass, is defined, and it matches
 * ApproverUnit.autoPass.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 审批人自动通过
 */
public enum AutoPassType {
	NOT_PASS("0"); // 不自动通过

	private final String value;

	AutoPassType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
