/*
 * Task status codes "0" to "2"; unlike ACStatus and PostStatus, a task has no hang-up state.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 任务状态
 */
public enum TaskStatus {
	NOT_RUNNING("0"), // 未开始
	RUNNING("1"), // 进行中
	FINISHED("2"); // 已完成

	private final String value;

	TaskStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
