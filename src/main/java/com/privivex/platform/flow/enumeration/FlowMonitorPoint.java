/*
 * Codes of the two flow events at which monitoring can apply, flow start and send-back; each code
 * equals its constant's name.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 流程监控点
 */
public enum FlowMonitorPoint {
	FLOW_START("FLOW_START"), // 流程发起
	FLOW_RETURN("FLOW_RETURN"); // 流程打回

	private final String value;

	FlowMonitorPoint(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
