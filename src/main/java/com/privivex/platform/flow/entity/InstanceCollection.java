/*
 * Marks one favourite by pairing a user id with a flow instance id. Both are String columns with
 * plain accessors, and nothing here stops the same pair from being stored twice.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例收藏
 */
@Table(value="PT_FLOW_INSTANCE_COLLECTION",desc="流程实例收藏")
public class InstanceCollection extends BaseEntity {

	@Column(value="user_id",desc="用户id")
	private String userId;

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
}
