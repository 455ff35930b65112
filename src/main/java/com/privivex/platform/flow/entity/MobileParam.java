/*
 * Plain holder of the parameters a mobile approval page needs to open one task. Per its class
 * comment it is turned into JSON and kept in a message's mobibleParam column, not in its own
 * table, so it carries no @Table or @Column annotations.
 */
package com.privivex.platform.flow.entity;

/**
 * 移动端审批页参数，以 json 存入消息的 mobibleParam（不入库）
 */
public class MobileParam {

	private String instanceId;

	private String businessId;

	private String appId;

	private String typeCode;

	private String taskId;

	/**
	 * TaskType uses the same codes for this role: "1" starter, "2" approver and "3" assistant.
	 */
	private String approveRole;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getApproveRole() {
		return approveRole;
	}

	public void setApproveRole(String approveRole) {
		this.approveRole = approveRole;
	}
}
