/*
 * Status codes of a flow instance step, held as the strings "0" to "3" and compared through
 * getValue.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 环节状态
 */
public enum ACStatus {
	NOT_RUNNING("0"), // 未开始
	RUNNING("1"), // 进行中
	FINISHED("2"), // 已完成
	HANGUP("3"); // 挂起

	private final String value;

	ACStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
