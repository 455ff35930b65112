/*
 * Records one read of a flow instance: which instance, by fiId; who read it, with name and post;
 * the source and ip it came from; and when. Fields map to columns through @Column, with plain
 * accessors only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

import java.sql.Timestamp;

/**
 * 流程实例阅读记录
 */
@Table(value="PT_FLOW_INSTANCE_READ_RECORD",desc="流程实例阅读记录")
public class InstanceReadRecord extends BaseEntity {

	/**
	 * Unlike the other instance tables here, the instance id field is named fiId and maps the
	 * fi_id column, so lookups by instance must use that name.
	 */
	@Column(value="fi_id",desc="流程实例id")
	private String fiId;

	@Column(value="user_id",desc="阅读人")
	private String userId;

	@Column(value="user_name",desc="阅读人名称")
	private String userName;

	@Column(value="post_name",desc="阅读人岗位")
	private String postName;

	@Column(value="source",desc="来源")
	private String source;

	@Column(value="ip",desc="ip")
	private String ip;

	/**
	 * The getter and setter pass the same Timestamp object through, so mutating it afterwards
	 * changes this record.
	 */
	@Column(value="read_date",desc="阅读时间")
	private Timestamp readDate;

	public String getFiId() {
		return fiId;
	}

	public void setFiId(String fiId) {
		this.fiId = fiId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Timestamp getReadDate() {
		return readDate;
	}

	public void setReadDate(Timestamp readDate) {
		this.readDate = readDate;
	}
}
