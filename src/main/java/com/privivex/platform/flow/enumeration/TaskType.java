package com.privivex.platform.flow.enumeration;

/**
 * 任务类型，与审批角色 approveRole 同码
 */
public enum TaskType {
	STARTER("1"), // 发起人
	APPROVER("2"), // 审批人
	ASSIST("3"); // 协办人

	private final String value;

	TaskType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
