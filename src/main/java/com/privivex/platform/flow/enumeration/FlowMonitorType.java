/*
 * The two kinds of MonitorSetting.type: PERSON watches the people listed as MonitoredPerson, and
 * TEMPLATE watches the flows listed as MonitorFl.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 流程监控类型
 */
public enum FlowMonitorType {
	PERSON("PERSON"), // 按被监控人
	TEMPLATE("TEMPLATE"); // 按流程模板

	private final String value;

	FlowMonitorType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
