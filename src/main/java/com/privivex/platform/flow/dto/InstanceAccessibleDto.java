/*
 * Holds one reader grant, which pairs a user with a process instance at a node, with the user's
 * name stored beside the id. It has only accessors.
 */
package com.privivex.platform.flow.dto;

/**
 * 流程实例阅读人（InstanceAccessible 的属性）
 */
public class InstanceAccessibleDto {

	private String id;

	private String instanceId;

	/**
	 * 环节id
	 */
	private String nodeId;

	/**
	 * userName is a copy kept next to userId, and nothing here refreshes it if the user's name
	 * changes elsewhere.
	 */
	private String userId;

	private String userName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
