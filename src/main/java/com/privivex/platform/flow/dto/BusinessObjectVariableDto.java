/*
 * Mirrors one variable of a business object and links to its owner through businessObjectId. It
 * carries display fields, prefix fields and two Boolean flags. Its only methods are getters and
 * setters with no logic.
 */
package com.privivex.platform.flow.dto;

/**
 * 业务对象变量（BusinessObjectVariable 的属性）
 */
public class BusinessObjectVariableDto {

	private String id;
	private String businessObjectId;
	private String code;
	private String name;
	private String type;
	private String keyName;
	private String prefixId;
	/**
	 * Held as a String like the sort field of BusinessObjectDto, so plain text ordering puts "10"
	 * before "9".
	 */
	private String prefixSort;
	private String prefixName;
	private String systemAppId;
	private String comment;
	/**
	 * These are boxed Booleans, so each flag has three states: true, false and null when never
	 * set. Unboxing null into a boolean throws NullPointerException, so test with
	 * Boolean.TRUE.equals(...).
	 */
	private Boolean forFinance;
	private Boolean forFlowBranch;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBusinessObjectId() {
		return businessObjectId;
	}

	public void setBusinessObjectId(String businessObjectId) {
		this.businessObjectId = businessObjectId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getPrefixId() {
		return prefixId;
	}

	public void setPrefixId(String prefixId) {
		this.prefixId = prefixId;
	}

	public String getPrefixSort() {
		return prefixSort;
	}

	public void setPrefixSort(String prefixSort) {
		this.prefixSort = prefixSort;
	}

	public String getPrefixName() {
		return prefixName;
	}

	public void setPrefixName(String prefixName) {
		this.prefixName = prefixName;
	}

	public String getSystemAppId() {
		return systemAppId;
	}

	public void setSystemAppId(String systemAppId) {
		this.systemAppId = systemAppId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * For a boxed Boolean the JavaBeans convention expects the get prefix used here; the is prefix
	 * is only recognised for primitive boolean.
	 */
	public Boolean getForFinance() {
		return forFinance;
	}

	public void setForFinance(Boolean forFinance) {
		this.forFinance = forFinance;
	}

	public Boolean getForFlowBranch() {
		return forFlowBranch;
	}

	public void setForFlowBranch(Boolean forFlowBranch) {
		this.forFlowBranch = forFlowBranch;
	}
}
