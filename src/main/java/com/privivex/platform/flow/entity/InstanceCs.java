/*
 * Records one copy recipient of a flow instance at a given step, with instanceId, acId, and the
 * recipient's id and name. All are String columns with plain accessors.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例抄送人
 */
@Table(value="PT_FLOW_INSTANCE_CS",desc="流程实例抄送人")
public class InstanceCs extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	/**
	 * acId ties the recipient to one step as well as to the instance, so a user copied at two
	 * steps of one instance takes two rows.
	 */
	@Column(value="ac_id",desc="环节id")
	private String acId;

	@Column(value="user_id",desc="抄送人id")
	private String userId;

	@Column(value="user_name",desc="抄送人名称")
	private String userName;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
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
