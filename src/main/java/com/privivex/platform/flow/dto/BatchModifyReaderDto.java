/*
 * Groups what a batch change of readers needs into one bean and does no parsing or checks of its
 * own, so splitting the instance id string and validating the readers falls to the caller.
 */
package com.privivex.platform.flow.dto;

import java.util.List;

/**
 * 批量调整单据的阅读人：多个流程实例、环节、阅读人
 */
public class BatchModifyReaderDto {

	/** 流程实例id，逗号分隔 */
	private String instanceIds;

	/** 环节id */
	private String nodeId;

	private List<UserDto> readers;

	public String getInstanceIds() {
		return instanceIds;
	}

	public void setInstanceIds(String instanceIds) {
		this.instanceIds = instanceIds;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public List<UserDto> getReaders() {
		return readers;
	}

	public void setReaders(List<UserDto> readers) {
		this.readers = readers;
	}
}
