/*
 * Holds one approver's task state in memory between loading and saving: status, type, result code
 * and name, comments, times, the person it was added from, and its to-do message id.
 * DefaultOperation changes these fields as it starts, finishes or stops a task, and its save
 * method copies them onto an InstanceTask row.
 */
package com.privivex.platform.flow.model;

import java.sql.Timestamp;

/**
 * 审批人的任务（持久化为 InstanceTask）
 */
public class TaskUnit {

	/**
	 * 任务id，即 InstanceTask 的 id
	 */
	private String taskId;

	/**
	 * 见 TaskStatus
	 */
	private String taskStatus;

	/**
	 * 见 TaskType
	 */
	private String taskType;

	/**
	 * 操作码
	 */
	private String taskResult;

	/**
	 * 操作名称
	 */
	private String taskResultName;

	/**
	 * 审批意见
	 */
	private String taskComments;

	/**
	 * Set to the current time each time DefaultOperation.turnOn starts the task.
	 */
	private Timestamp startTime;

	/**
	 * Set by DefaultOperation.complate when the task finishes; stop leaves it unchanged.
	 */
	private Timestamp endTime;

	/**
	 * 加签来源人id
	 */
	private String fromId;

	/**
	 * 加签来源人
	 */
	private String fromName;

	/**
	 * 待办消息id
	 */
	private String msgId;

	/**
	 * 保存方式：1 新增，2 删除，其他 更新
	 */
	private int dbAction;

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

	/**
	 * DefaultOperation.turnOn treats 2 as a row to delete and replaces it with a new id and 1, so
	 * a restarted task is inserted as a new row.
	 */
	public int getDbAction() {
		return dbAction;
	}

	public void setDbAction(int dbAction) {
		this.dbAction = dbAction;
	}
}
