/*
 * Records one pass of a flow instance through a step, naming the instance, the step by acId, the
 * approver row by groupId, and the approver's id and name. All are String columns with plain
 * accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例流转记录
 */
@Table(value="PT_FLOW_INSTANCE_TRANSITION_RECORD",desc="流程实例流转记录")
public class InstanceTransitionRecord extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="ac_id",desc="环节id")
	private String acId;

	@Column(value="group_id",desc="审批人行id")
	private String groupId;

	/**
	 * approverId and approverName are stored on this row as well as groupId, so they stay as set
	 * here whatever later happens to the approver row.
	 */
	@Column(value="approver_id",desc="审批人id")
	private String approverId;

	@Column(value="approver_name",desc="审批人名称")
	private String approverName;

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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getApproverId() {
		return approverId;
	}

	public void setApproverId(String approverId) {
		this.approverId = approverId;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}
}
