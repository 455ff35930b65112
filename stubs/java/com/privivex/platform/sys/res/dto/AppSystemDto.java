package com.privivex.platform.sys.res.dto;

/**
 * Stand-in for the resource platform's (sys.res) application system, with the members
 * BusinessObjectServiceImpl reads.
 */
public class AppSystemDto {

	private String id;

	private String code;

	private Boolean delflag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Boolean getDelflag() {
		return delflag;
	}

	public void setDelflag(Boolean delflag) {
		this.delflag = delflag;
	}
}
