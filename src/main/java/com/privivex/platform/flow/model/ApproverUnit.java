/*
 * In-memory model of one approver under a post of a flow instance, the leaf of the ACUnit,
 * PostUnit, ApproverUnit tree. owner points back to the PostUnit, and acPostId holds that post's
 * id for saving. The unit carries the approver's task, and a dbAction flag picks insert, delete or
 * update for its InstanceGroup row.
 */
package com.privivex.platform.flow.model;

/**
 * 岗位下的审批人（持久化为 InstanceGroup）
 */
public class ApproverUnit {

	/**
	 * 审批人行id，即 InstanceGroup 的 id
	 */
	private String id;

	private String approverId;

	private String approverName;

	/**
	 * 审批顺序，从 1 起
	 */
	private int approverSeq;

	/**
	 * 所属岗位id
	 */
	private String acPostId;

	/**
	 * 见 ApproverStatus
	 */
	private String status;

	/**
	 * 见 AutoPassType
	 */
	private String autoPass;

	private TaskUnit task;

	/**
	 * 所属岗位
	 */
	private PostUnit owner;

	/**
	 * 保存方式：1 新增，2 删除，其他 更新
	 */
	private int dbAction;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	/**
	 * Order starts at 1 within one post, so the approver with seq 1 comes before the one with seq
	 * 2, and 0 means the order was never set.
	 */
	public int getApproverSeq() {
		return approverSeq;
	}

	public void setApproverSeq(int approverSeq) {
		this.approverSeq = approverSeq;
	}

	public String getAcPostId() {
		return acPostId;
	}

	public void setAcPostId(String acPostId) {
		this.acPostId = acPostId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Holds an AutoPassType code; "0" means the approver must act in person.
	 */
	public String getAutoPass() {
		return autoPass;
	}

	public void setAutoPass(String autoPass) {
		this.autoPass = autoPass;
	}

	public TaskUnit getTask() {
		return task;
	}

	public void setTask(TaskUnit task) {
		this.task = task;
	}

	public PostUnit getOwner() {
		return owner;
	}

	public void setOwner(PostUnit owner) {
		this.owner = owner;
	}

	/**
	 * The int default 0 falls under "other", so an approver whose dbAction is left unset is saved
	 * as an update.
	 */
	public int getDbAction() {
		return dbAction;
	}

	public void setDbAction(int dbAction) {
		this.dbAction = dbAction;
	}
}
