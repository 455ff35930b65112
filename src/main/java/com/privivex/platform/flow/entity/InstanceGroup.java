/*
 * Represents one approver under an instance post, found by acPostId. It carries the approver's id
 * and name, the approver's own post id and name, an approval order, a status and an auto-pass
 * value. Fields map to columns through @Column and have plain accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例审批人
 */
@Table(value="PT_FLOW_INSTANCE_GROUP",desc="流程实例审批人")
public class InstanceGroup extends BaseEntity {

	/**
	 * This points at the instance post row this approver belongs to, not at postId below, which is
	 * the approver's own post.
	 */
	@Column(value="ac_post_id",desc="实例岗位id")
	private String acPostId;

	@Column(value="participant_id",desc="审批人id")
	private String participantId;

	@Column(value="participant_name",desc="审批人名称")
	private String participantName;

	@Column(value="post_id",desc="审批人岗位id")
	private String postId;

	@Column(value="post_name",desc="审批人岗位名称")
	private String postName;

	/**
	 * This Integer wrapper is null when unset, and nothing here keeps the values unique or
	 * gap-free within one post.
	 */
	@Column(value="approver_seq",desc="审批顺序")
	private Integer approverSeq;

	@Column(value="status",desc="审批人状态")
	private String status;

	/**
	 * autoPass is a String, not a Boolean, so callers compare its text.
	 */
	@Column(value="auto_pass",desc="自动通过")
	private String autoPass;

	public String getAcPostId() {
		return acPostId;
	}

	public void setAcPostId(String acPostId) {
		this.acPostId = acPostId;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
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

	public Integer getApproverSeq() {
		return approverSeq;
	}

	public void setApproverSeq(Integer approverSeq) {
		this.approverSeq = approverSeq;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAutoPass() {
		return autoPass;
	}

	public void setAutoPass(String autoPass) {
		this.autoPass = autoPass;
	}
}
