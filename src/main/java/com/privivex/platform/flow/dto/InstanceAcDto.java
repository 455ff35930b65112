/*
 * Describes one node submitted when a process starts. It carries the template node id and name,
 * the node type and approval type, the links to its neighbours as id strings, the posts with their
 * people (typed by the organisation module), and the copy recipients. Lists and links are stored
 * exactly as given, with no checks.
 */
package com.privivex.platform.flow.dto;

import java.util.List;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;

/**
 * 发起时的一个环节：模板节点、其岗位与人员（组织平台的 FlowAcPostDto）、抄送人
 */
public class InstanceAcDto {

	/** 模板节点id，保存为环节编码 */
	private String id;

	private String acName;

	/** 见 FlAcType，空为顺序节点 */
	private String acType;

	private String approvalTypeId;

	/** 前序节点id，逗号分隔 */
	private String preAcIds;

	/** 后续节点id，逗号分隔 */
	private String nextAcIds;

	/**
	 * Entries are the organisation module's FlowAcPostDto, and the list is null until set.
	 */
	private List<FlowAcPostDto> postList;

	/** 抄送人 */
	private List<UserDto> ccPerson;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getApprovalTypeId() {
		return approvalTypeId;
	}

	public void setApprovalTypeId(String approvalTypeId) {
		this.approvalTypeId = approvalTypeId;
	}

	/**
	 * Links in each direction are stored independently, so this bean does not ensure that a node
	 * listed here names this node in its own opposite field.
	 */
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

	public List<FlowAcPostDto> getPostList() {
		return postList;
	}

	public void setPostList(List<FlowAcPostDto> postList) {
		this.postList = postList;
	}

	/**
	 * Returns the held list by reference, so a caller's additions change this object.
	 */
	public List<UserDto> getCcPerson() {
		return ccPerson;
	}

	public void setCcPerson(List<UserDto> ccPerson) {
		this.ccPerson = ccPerson;
	}
}
