/*
 * Serializable value object for one attachment, holding its id, the id of the business object it
 * belongs to, the file name and the file URL, with plain accessors and no validation.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;

/**
 * 附件：附件服务按业务对象 id 返回的附件信息
 */
public class AttachmentDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String businessId;

	private String fileName;

	private String fileUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
