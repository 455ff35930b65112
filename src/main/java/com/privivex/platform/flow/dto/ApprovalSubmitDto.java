/*
 * Carries what an approval form submits: the instance and the submitter's task, the chosen
 * operation with its code and name, the approval note, and the people involved depending on the
 * operation (assisters, a transfer target or a return target). Each id field has a separate
 * display-name field next to it. Apart from the task list, every value is a String, and all fields
 * start out null.
 */
package com.privivex.platform.flow.dto;

import java.util.List;

/**
 * 审批表单提交的数据
 */
public class ApprovalSubmitDto {

	/**
	 * Instance the submission applies to; taskId must belong to this instance.
	 */
	private String instanceId;

	/** 提交人的任务id */
	private String taskId;

	/** 操作码，见 OperationType */
	private String operationType;

	/**
	 * Display text of the operationType code.
	 */
	private String operationName;

	/** 审批意见 */
	private String userNote;

	/** 协办人id，逗号分隔 */
	private String assisters;

	/**
	 * Names shown for the ids in assisters, held as a separate String.
	 */
	private String assistersName;

	/** 转办人 */
	private String transferId;

	/**
	 * Display name of the person in transferId.
	 */
	private String transferName;

	/** 打回到：环节id.审批人id */
	private String returnApprover;

	/**
	 * Display text of the return target in returnApprover.
	 */
	private String returnApproverName;

	/** 审批人重复策略 */
	private String approveRepeat;

	/**
	 * A second instance id, kept apart from instanceId so that a submission can refer to both at
	 * once.
	 */
	private String instanceIdBeforeReturn;

	/**
	 * Never initialised, so it stays null until set; check for null before iterating, unlike
	 * ApprovalListDto.list.
	 */
	private List<InstanceTaskDto> toWithdrawTasks;

	/**
	 * Approval type carried with the submission, a String like the other codes.
	 */
	private String approvalTypeId;

	/**
	 * Category id sent along with the submission.
	 */
	private String categoryId;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getUserNote() {
		return userNote;
	}

	public void setUserNote(String userNote) {
		this.userNote = userNote;
	}

	public String getAssisters() {
		return assisters;
	}

	public void setAssisters(String assisters) {
		this.assisters = assisters;
	}

	public String getAssistersName() {
		return assistersName;
	}

	public void setAssistersName(String assistersName) {
		this.assistersName = assistersName;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public String getTransferName() {
		return transferName;
	}

	public void setTransferName(String transferName) {
		this.transferName = transferName;
	}

	public String getReturnApprover() {
		return returnApprover;
	}

	public void setReturnApprover(String returnApprover) {
		this.returnApprover = returnApprover;
	}

	public String getReturnApproverName() {
		return returnApproverName;
	}

	public void setReturnApproverName(String returnApproverName) {
		this.returnApproverName = returnApproverName;
	}

	public String getApproveRepeat() {
		return approveRepeat;
	}

	public void setApproveRepeat(String approveRepeat) {
		this.approveRepeat = approveRepeat;
	}

	public String getInstanceIdBeforeReturn() {
		return instanceIdBeforeReturn;
	}

	public void setInstanceIdBeforeReturn(String instanceIdBeforeReturn) {
		this.instanceIdBeforeReturn = instanceIdBeforeReturn;
	}

	public List<InstanceTaskDto> getToWithdrawTasks() {
		return toWithdrawTasks;
	}

	public void setToWithdrawTasks(List<InstanceTaskDto> toWithdrawTasks) {
		this.toWithdrawTasks = toWithdrawTasks;
	}

	public String getApprovalTypeId() {
		return approvalTypeId;
	}

	public void setApprovalTypeId(String approvalTypeId) {
		this.approvalTypeId = approvalTypeId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
