/*
 * Records one reader of a flow instance: the instance and step it applies to, through instanceId
 * and nodeId, plus the user's id and name. All are String columns mapped through @Column, with
 * plain accessors.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例阅读人
 */
@Table(value="PT_FLOW_INSTANCE_ACCESSIBLE",desc="流程实例阅读人")
public class InstanceAccessible extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="node_id",desc="环节id")
	private String nodeId;

	@Column(value="user_id",desc="阅读人id")
	private String userId;

	/**
	 * userName sits beside userId but is set separately, and nothing ties the two together.
	 */
	@Column(value="user_name",desc="阅读人名称")
	private String userName;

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
