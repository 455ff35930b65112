package com.privivex.platform.flow.enumeration;

/**
 * 流程实例操作日志类型。码长须大于 3：InstanceOperateLogDaoImpl.deleteDataByParamMap 不删更短的类型
 */
public enum InstanceOperateType {
	TO_DO("TO_DO"), // 待办
	TO_READ("TO_READ"), // 待阅
	HAVE_DONE("HAVE_DONE"), // 已办
	HAVE_READ("HAVE_READ"), // 已阅
	MY_START("MY_START"), // 我的发起
	COOPERATE("COOPERATE"), // 协办
	TRANSFER("TRANSFER"), // 转办
	SEND_BACK("SEND_BACK"), // 打回
	DRAW_BACK_TASK("DRAW_BACK_TASK"); // 撤回任务

	private final String value;

	InstanceOperateType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
