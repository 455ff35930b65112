/*
 * Carries only a template node id, sent when asking the organisation platform for that node's
 * posts and people.
 */
package com.privivex.platform.flow.dto;

/**
 * 流程模板节点，向组织平台查询其岗位与人员时发送
 */
public class AcDto {

	/** 节点id */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
