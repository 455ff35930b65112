/*
 * Common superclass with key, delete flag and version, which BaseDaoImpl maps itself and defaults
 * in save.
 */
package com.privivex.platform.base.entity;

import java.io.Serializable;

/**
 * 实体基类：主键、删除标记、版本号
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Pseudo deletes set it to 1, and save turns null into false.
	 */
	private Boolean delflag;

	private Integer concurrencyVersion;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getDelflag() {
		return delflag;
	}

	public void setDelflag(Boolean delflag) {
		this.delflag = delflag;
	}

	public Integer getConcurrencyVersion() {
		return concurrencyVersion;
	}

	public void setConcurrencyVersion(Integer concurrencyVersion) {
		this.concurrencyVersion = concurrencyVersion;
	}
}
