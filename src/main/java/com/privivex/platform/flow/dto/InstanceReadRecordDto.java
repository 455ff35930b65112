/*
 * Records one reading of a process instance: who read it, under which post name, from which source
 * and IP address, and when. It has only accessors.
 */
package com.privivex.platform.flow.dto;

import java.sql.Timestamp;

/**
 * 流程实例阅读记录（InstanceReadRecord 的属性）
 */
public class InstanceReadRecordDto {

	private String id;

	/**
	 * 流程实例id
	 */
	private String fiId;

	private String userId;

	private String userName;

	private String postName;

	private String source;

	/**
	 * Stored as free text, so both IPv4 and IPv6 forms fit and no format is checked.
	 */
	private String ip;

	/**
	 * A mutable java.sql.Timestamp, handed out by reference through the getter.
	 */
	private Timestamp readDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
