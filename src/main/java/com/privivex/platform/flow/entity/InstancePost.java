/*
 * Represents one post inside a flow instance step, found by acId. It carries the post's name, its
 * status, its order within the step, and the number of approvers still required. Fields map to
 * columns through @Column, with plain accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例岗位
 */
@Table(value="PT_FLOW_INSTANCE_POST",desc="流程实例岗位")
public class InstancePost extends BaseEntity {

	@Column(value="ac_id",desc="环节id")
	private String acId;

	@Column(value="post_name",desc="岗位名称")
	private String postName;

	@Column(value="post_status",desc="岗位状态")
	private String postStatus;

	@Column(value="post_seq",desc="岗位序号")
	private Integer postSeq;

	/**
	 * This is only a stored count: nothing here decrements it when an approver acts, and as an
	 * Integer wrapper it is null until set.
	 */
	@Column(value="left_person",desc="尚需审批人数")
	private Integer leftPerson;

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

	public String getPostStatus() {
		return postStatus;
	}

	public void setPostStatus(String postStatus) {
		this.postStatus = postStatus;
	}

	public Integer getPostSeq() {
		return postSeq;
	}

	public void setPostSeq(Integer postSeq) {
		this.postSeq = postSeq;
	}

	public Integer getLeftPerson() {
		return leftPerson;
	}

	public void setLeftPerson(Integer leftPerson) {
		this.leftPerson = leftPerson;
	}
}
