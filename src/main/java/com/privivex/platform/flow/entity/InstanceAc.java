/*
 * Represents one step of a running flow instance, found by instanceId. It carries the step's code,
 * name, type, order, status and approval type, the ids of the steps before and after it, a return
 * flag, and a count of posts still to finish. Each field maps to a column through @Column and has
 * plain accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例环节
 */
@Table(value="PT_FLOW_INSTANCE_AC",desc="流程实例环节")
public class InstanceAc extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="code",desc="环节编码")
	private String code;

	@Column(value="ac_name",desc="环节名称")
	private String acName;

	@Column(value="ac_type",desc="环节类型")
	private String acType;

	/**
	 * This Integer wrapper is null when unset, so sorting by it needs a rule for nulls.
	 */
	@Column(value="ac_px",desc="环节序号")
	private Integer acPx;

	@Column(value="ac_status",desc="环节状态")
	private String acStatus;

	/**
	 * This is only a stored count: nothing here decrements it, so it stays at whatever value the
	 * caller last set.
	 */
	@Column(value="left_post",desc="待完成岗位数")
	private Integer leftPost;

	@Column(value="approval_type_id",desc="审批类型id")
	private String approvalTypeId;

	/**
	 * Each of these fields holds one String for what its name marks as possibly several step ids,
	 * and the class does no splitting or joining.
	 */
	@Column(value="pre_ac_ids",desc="前序环节id")
	private String preAcIds;

	@Column(value="next_ac_ids",desc="后续环节id")
	private String nextAcIds;

	/**
	 * fromReturn is a String, not a Boolean, so it is tested by comparing text.
	 */
	@Column(value="from_return",desc="打回重建")
	private String fromReturn;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
}
