/*
 * In-memory model of one post inside a step of a flow instance, the middle level between ACUnit
 * and ApproverUnit. owner and acId point to the step, approvers lists the people under the post,
 * and dbAction picks insert, delete or update for its InstancePost row.
 */
package com.privivex.platform.flow.model;

import java.util.List;

/**
 * 环节下的岗位（持久化为 InstancePost）
 */
public class PostUnit {

	/**
	 * Row id of the InstancePost. It differs from postId, which is the organisation's post id.
	 */
	private String id;

	/**
	 * 所属环节id
	 */
	private String acId;

	private String postName;

	/**
	 * 组织的岗位id（保存到审批人 InstanceGroup 的 postId）
	 */
	private String postId;

	/**
	 * 见 PostStatus
	 */
	private String postStatus;

	/**
	 * 岗位序号，从 1 起
	 */
	private int postSeq;

	/**
	 * 尚需审批的人数
	 */
	private int leftPerson;

	/**
	 * Approvers of this post. leftPerson counts those still to approve, so a post with 3 approvers
	 * of whom 2 are done has leftPerson 1.
	 */
	private List<ApproverUnit> approvers;

	/**
	 * 所属环节
	 */
	private ACUnit owner;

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

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostStatus() {
		return postStatus;
	}

	public void setPostStatus(String postStatus) {
		this.postStatus = postStatus;
	}

	/**
	 * Post order starts at 1 within its step, so 0, the int default, means the order was never
	 * set.
	 */
	public int getPostSeq() {
		return postSeq;
	}

	public void setPostSeq(int postSeq) {
		this.postSeq = postSeq;
	}

	public int getLeftPerson() {
		return leftPerson;
	}

	public void setLeftPerson(int leftPerson) {
		this.leftPerson = leftPerson;
	}

	public List<ApproverUnit> getApprovers() {
		return approvers;
	}

	public void setApprovers(List<ApproverUnit> approvers) {
		this.approvers = approvers;
	}

	public ACUnit getOwner() {
		return owner;
	}

	public void setOwner(ACUnit owner) {
		this.owner = owner;
	}

	public int getDbAction() {
		return dbAction;
	}

	/**
	 * The default 0 means update, so a new post must be set to 1 to be inserted.
	 */
	public void setDbAction(int dbAction) {
		this.dbAction = dbAction;
	}
}
