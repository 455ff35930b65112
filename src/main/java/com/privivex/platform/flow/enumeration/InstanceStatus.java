package com.privivex.platform.flow.enumeration;

/**
 * 流程实例状态
 */
public enum InstanceStatus {
	RUNNING("1"), // 运行中
	FINISHED("2"), // 已结束
	HANGUP("3"), // 挂起
	REJECT("4"), // 驳回
	INVALID("5"), // 已作废
	WITHDRAWN("6"); // 已撤回

	private final String value;

	InstanceStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
