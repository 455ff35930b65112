/*
 * Represents one task raised on a flow instance for an approver row, found by instanceId and
 * groupId. It carries the task's status, type, result code and name, comments, start and end
 * times, who it came from, a message id, and whether it has been opened. Fields map to columns
 * through @Column and have plain accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

import java.sql.Timestamp;

/**
 * 流程实例任务
 */
@Table(value="PT_FLOW_INSTANCE_TASK",desc="流程实例任务")
public class InstanceTask extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="group_id",desc="审批人行id")
	private String groupId;

	@Column(value="status",desc="任务状态")
	private String status;

	@Column(value="task_type",desc="任务类型")
	private String taskType;

	/**
	 * taskResult and taskResultName hold the code and its display name separately, and setting one
	 * does not set the other, so both should be written together.
	 */
	@Column(value="task_result",desc="操作码")
	private String taskResult;

	@Column(value="task_result_name",desc="操作名称")
	private String taskResultName;

	@Column(value="task_comments",desc="审批意见")
	private String taskComments;

	/**
	 * The Timestamp fields are stored and returned as the same objects, without copies. endTime
	 * stays null until something sets it.
	 */
	@Column(value="start_time",desc="开始时间")
	private Timestamp startTime;

	@Column(value="end_time",desc="结束时间")
	private Timestamp endTime;

	/**
	 * fromId and fromName are kept as separate text, and nothing here checks that the name matches
	 * the id.
	 */
	@Column(value="from_id",desc="来源人id")
	private String fromId;

	@Column(value="from_name",desc="来源人名称")
	private String fromName;

	@Column(value="msg_id",desc="消息id")
	private String msgId;

	/**
	 * isOpen is an Integer, not a Boolean, and is null when never set. What its values mean as a
	 * flag is left to callers.
	 */
	@Column(value="is_open",desc="是否已打开")
	private Integer isOpen;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}
}
