/*
 * Maps each same-post approval mode to a fixed string code, and getCode returns that code for
 * comparison with the stored value.
 */
package com.privivex.platform.flow.operation.concurrent;

/**
 * 同岗多人审批策略：code 即流程实例 postMultiPerson 所存的值
 */
public enum ConcurrentType {
	SERIAL("1"), // 依次审批：岗位下的人按顺序逐个审批
	TOGETHER("2"), // 会签：岗位下的人同时审批，全部审批后岗位完成
	COMPETITION("3"); // 竞争：岗位下的人同时审批，一人审批后岗位完成

	private final String code;

	ConcurrentType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
