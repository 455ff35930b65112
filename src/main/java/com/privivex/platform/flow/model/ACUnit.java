/*
 * In-memory model of one step of a flow instance and the top of a tree: each ACUnit holds
 * PostUnits and each PostUnit holds ApproverUnits, with owner links pointing back up. Steps are
 * linked to each other twice, by comma-separated id strings and by object lists for the previous
 * and next steps, and both forms describe the same links. On each level, dbAction tells the save
 * code whether to insert (1), delete (2) or update the matching InstanceAc, InstancePost or
 * InstanceGroup row.
 */
package com.privivex.platform.flow.model;

import com.privivex.platform.flow.dto.UserDto;

import java.util.List;

/**
 * 流程实例环节（持久化为 InstanceAc）
 */
public class ACUnit {

	/**
	 * 环节id，即 InstanceAc 的 id
	 */
	private String acId;

	private String acName;

	/**
	 * 环节类型，见 FlAcType
	 */
	private String acType;

	/**
	 * 环节序号，从 1 起
	 */
	private int acPx;

	/**
	 * 见 ACStatus
	 */
	private String acStatus;

	/**
	 * 尚待完成的岗位数
	 */
	private int leftPost;

	/**
	 * 审批类型
	 */
	private String approvalTypeId;

	/**
	 * 前序环节id，逗号分隔
	 */
	private String preAcIds;

	/**
	 * 后续环节id，逗号分隔
	 */
	private String nextAcIds;

	/**
	 * Object form of preAcIds; it lets traversal walk back through steps without parsing the id
	 * string.
	 */
	private List<ACUnit> preAcs;

	/**
	 * Object form of nextAcIds; a FORK step can list several successors here.
	 */
	private List<ACUnit> nextAcs;

	/**
	 * Posts of this step. leftPost counts how many are still unfinished, so a step with 3 posts of
	 * which 1 is finished has leftPost 2.
	 */
	private List<PostUnit> posts;

	/**
	 * 抄送人（发起时）
	 */
	private List<UserDto> ccPerson;

	/**
	 * "1"：打回时重建的环节
	 */
	private String fromReturn;

	/**
	 * 保存方式：1 新增，2 删除，其他 更新
	 */
	private int dbAction;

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

	/**
	 * Step order starts at 1, so 0, the int default, means the order was never set.
	 */
	public int getAcPx() {
		return acPx;
	}

	public void setAcPx(int acPx) {
		this.acPx = acPx;
	}

	public String getAcStatus() {
		return acStatus;
	}

	public void setAcStatus(String acStatus) {
		this.acStatus = acStatus;
	}

	public int getLeftPost() {
		return leftPost;
	}

	public void setLeftPost(int leftPost) {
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

	public List<ACUnit> getPreAcs() {
		return preAcs;
	}

	public void setPreAcs(List<ACUnit> preAcs) {
		this.preAcs = preAcs;
	}

	public List<ACUnit> getNextAcs() {
		return nextAcs;
	}

	public void setNextAcs(List<ACUnit> nextAcs) {
		this.nextAcs = nextAcs;
	}

	public List<PostUnit> getPosts() {
		return posts;
	}

	public void setPosts(List<PostUnit> posts) {
		this.posts = posts;
	}

	/**
	 * Compared as the string "1"; null or any other value marks a step that was not rebuilt by a
	 * send-back.
	 */
	public String getFromReturn() {
		return fromReturn;
	}

	public void setFromReturn(String fromReturn) {
		this.fromReturn = fromReturn;
	}

	/**
	 * Any value other than 1 or 2 means update. That includes the int default 0, so a new unit
	 * saved without setting dbAction is treated as an update, not an insert.
	 */
	public int getDbAction() {
		return dbAction;
	}

	public void setDbAction(int dbAction) {
		this.dbAction = dbAction;
	}

	public List<UserDto> getCcPerson() {
		return ccPerson;
	}

	public void setCcPerson(List<UserDto> ccPerson) {
		this.ccPerson = ccPerson;
	}
}
