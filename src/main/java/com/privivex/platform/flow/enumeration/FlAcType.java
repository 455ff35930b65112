/*
 * Step kinds for branching: FORK hands work out to several steps and JOIN gathers them again. The
 * code is read through getAcType.
 */
package com.privivex.platform.flow.enumeration;

/**
 * 环节类型
 */
public enum FlAcType {
	JOIN("JOIN"), // 聚合
	FORK("FORK"); // 分发

	private final String value;

	FlAcType(String value) {
		this.value = value;
	}

	public String getAcType() {
		return value;
	}
}
