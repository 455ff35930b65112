/*
 * Flattens one row of a flow instance's approval record into four levels held side by side: the
 * step, identified by acId with ac-prefixed fields, the instance post under it, the approver row
 * under that post and the approver's task. Rows for the same step repeat its ac fields, and rows
 * under the same post repeat its post fields, so grouping by acId, then postId, then groupId
 * rebuilds the tree. Numeric values are boxed Integer and times are java.sql.Timestamp, so any of
 * them may be null and must be checked before unboxing or comparing.
 */
package com.privivex.platform.flow.dto;

import java.sql.Timestamp;

/**
 * 审批记录：流程实例的一行环节-岗位-审批人-任务（环节在前，按序号排列）
 */
public class ApprovalList {

	/**
	 * Identifies the flow instance that owns the step, post, approver and task on this row.
	 */
	private String instanceId;

	/** 环节id */
	private String acId;

	/**
	 * Display name of the step given by acId, repeated on every row of that step.
	 */
	private String acName;

	/**
	 * Step type code, kept as a String whose values come from the filling query.
	 */
	private String acType;

	/**
	 * Boxed Integer at step level, so it stays null when no value was filled.
	 */
	private Integer acPx;

	private String acStatus;

	/**
	 * Step-level Integer; check it for null before doing arithmetic with it.
	 */
	private Integer leftPost;

	private String approvalTypeId;

	/**
	 * Held as a single String rather than a list, so the caller must parse it before matching any
	 * part of it against acId.
	 */
	private String preAcIds;

	/**
	 * Same String form as preAcIds and parsed the same way.
	 */
	private String nextAcIds;

	/**
	 * A String rather than a Boolean, so a check must compare against the exact stored value.
	 */
	private String fromReturn;

	/** 实例岗位id */
	private String postId;

	/**
	 * Display name of the instance post given by postId.
	 */
	private String postName;

	/**
	 * Post-level Integer; it is null when unset.
	 */
	private Integer postSeq;

	private String postStatus;

	/**
	 * Post-level Integer with the same null caveat as leftPost.
	 */
	private Integer leftPerson;

	/** 审批人行id */
	private String groupId;

	/**
	 * Person id of the approver. It differs from approverPostId, which identifies the approver's
	 * organisation post.
	 */
	private String approverId;

	/**
	 * Display name of the person given by approverId.
	 */
	private String approverName;

	/**
	 * Approver-level Integer; null when not filled.
	 */
	private Integer approverSeq;

	/** 审批人的组织岗位id */
	private String approverPostId;

	/**
	 * Status at approver level, kept apart from acStatus, postStatus and taskStatus so each level
	 * reports its own state.
	 */
	private String approverStatus;

	/**
	 * A String flag, not a Boolean, so compare it with the exact stored value.
	 */
	private String autoPass;

	/**
	 * Task of this approver row; null when the approver has no task yet.
	 */
	private String taskId;

	private String taskStatus;

	private String taskType;

	private String taskResult;

	/**
	 * Display text paired with the taskResult code.
	 */
	private String taskResultName;

	private String taskComments;

	/**
	 * A java.sql.Timestamp, so it keeps fractional seconds that a java.util.Date comparison would
	 * ignore.
	 */
	private Timestamp startTime;

	private Timestamp endTime;

	/**
	 * Sender id of the task, paired with fromName for display.
	 */
	private String fromId;

	private String fromName;

	/**
	 * Message id attached to the task on this row.
	 */
	private String msgId;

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

	public String getAcName() {
		return acName;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public Integer getAcPx() {
		return acPx;
	}

	public void setAcPx(Integer acPx) {
		this.acPx = acPx;
	}

	public String getAcStatus() {
		return acStatus;
	}

	public void setAcStatus(String acStatus) {
		this.acStatus = acStatus;
	}

	public Integer getLeftPost() {
		return leftPost;
	}

	public void setLeftPost(Integer leftPost) {
		this.leftPost = leftPost;
	}

	public String getApprovalTypeId() {
		return approvalTypeId;
	}

	public void setApprovalTypeId(String approvalTypeId) {
		this.approvalTypeId = approvalTypeId;
	}

	public String getPreAcIds() {
		return preAcIds;
	}

	public void setPreAcIds(String preAcIds) {
		this.preAcIds = preAcIds;
	}

	public String getNextAcIds() {
		return nextAcIds;
	}

	public void setNextAcIds(String nextAcIds) {
		this.nextAcIds = nextAcIds;
	}

	public String getFromReturn() {
		return fromReturn;
	}

	public void setFromReturn(String fromReturn) {
		this.fromReturn = fromReturn;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public Integer getPostSeq() {
		return postSeq;
	}

	public void setPostSeq(Integer postSeq) {
		this.postSeq = postSeq;
	}

	public String getPostStatus() {
		return postStatus;
	}

	public void setPostStatus(String postStatus) {
		this.postStatus = postStatus;
	}

	public Integer getLeftPerson() {
		return leftPerson;
	}

	public void setLeftPerson(Integer leftPerson) {
		this.leftPerson = leftPerson;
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

	public Integer getApproverSeq() {
		return approverSeq;
	}

	public void setApproverSeq(Integer approverSeq) {
		this.approverSeq = approverSeq;
	}

	public String getApproverPostId() {
		return approverPostId;
	}

	public void setApproverPostId(String approverPostId) {
		this.approverPostId = approverPostId;
	}

	public String getApproverStatus() {
		return approverStatus;
	}

	public void setApproverStatus(String approverStatus) {
		this.approverStatus = approverStatus;
	}

	public String getAutoPass() {
		return autoPass;
	}

	public void setAutoPass(String autoPass) {
		this.autoPass = autoPass;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getTaskResult() {
		return taskResult;
	}

	public void setTaskResult(String taskResult) {
		this.taskResult = taskResult;
	}

	public String getTaskResultName() {
		return taskResultName;
	}

	public void setTaskResultName(String taskResultName) {
		this.taskResultName = taskResultName;
	}

	public String getTaskComments() {
		return taskComments;
	}

	public void setTaskComments(String taskComments) {
		this.taskComments = taskComments;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
