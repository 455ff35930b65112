/*
 * Describes one task of a process instance with its approver, status and open flag, plus the
 * instance's current approvers as two text lists.
 */
package com.privivex.platform.flow.dto;

/**
 * 流程实例任务及其审批人
 */
public class InstanceTaskDto {

	/**
	 * 任务id
	 */
	private String id;

	private String instanceId;

	private String approverId;

	private String approverName;

	/**
	 * 任务状态，见 TaskStatus
	 */
	private String status;

	/**
	 * 1：审批人已打开
	 */
	private Integer isOpen;

	/**
	 * 当前审批人id，分号分隔
	 */
	private String currentPersonIdText;

	/**
	 * 当前审批人，分号分隔
	 */
	private String currentPersonNameText;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * An Integer, not a Boolean. Comparing with Integer.valueOf(1).equals(...) avoids unboxing a
	 * null.
	 */
	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Ids and names are separate strings split on semicolons, unlike the comma used for ids
	 * elsewhere in these DTOs, and nothing here checks that both hold the same number of entries.
	 */
	public String getCurrentPersonIdText() {
		return currentPersonIdText;
	}

	public void setCurrentPersonIdText(String currentPersonIdText) {
		this.currentPersonIdText = currentPersonIdText;
	}

	public String getCurrentPersonNameText() {
		return currentPersonNameText;
	}

	public void setCurrentPersonNameText(String currentPersonNameText) {
		this.currentPersonNameText = currentPersonNameText;
	}
}
