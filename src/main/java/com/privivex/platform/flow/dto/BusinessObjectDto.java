/*
 * Mirrors a business object's attributes, mostly as plain strings, plus an app code, parent code,
 * parent name and a variable list used on import. It does no validation, conversion or parsing, so
 * callers must handle null or blank values themselves. Each parent and app link is held twice,
 * once by id and once by code or name, and the bean does not keep the two forms in step.
 */
package com.privivex.platform.flow.dto;

import java.util.List;

/**
 * 业务对象（BusinessObject 的属性），及导入时的系统应用编码、上级组和变量
 */
public class BusinessObjectDto {

	private String id;
	private String appId;
	private String code;
	private String name;
	private String parentId;
	private String prefixId;
	/**
	 * Held as text, so ordering these values as strings puts "10" before "9"; numeric ordering
	 * needs a parse first.
	 */
	private String sort;
	private String dataType;
	/**
	 * The three addresses are stored separately and none is built from another here.
	 */
	private String pcUrl;
	private String paramUrl;
	private String phoneUrl;
	/**
	 * Class and method names are stored as text; this bean does not check that they resolve to
	 * anything loadable.
	 */
	private String approveClass;
	private String busidataClass;
	private String busidataMethod;
	private String callbackClass;
	private String callbackMethod;
	/**
	 * These are identified by code and name rather than by id, unlike appId and parentId above,
	 * and nothing here keeps the two forms consistent.
	 */
	private String appCode;
	private String parentCode;
	private String parentName;
	private List<BusinessObjectVariableDto> variableList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPrefixId() {
		return prefixId;
	}

	public void setPrefixId(String prefixId) {
		this.prefixId = prefixId;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getPcUrl() {
		return pcUrl;
	}

	public void setPcUrl(String pcUrl) {
		this.pcUrl = pcUrl;
	}

	public String getParamUrl() {
		return paramUrl;
	}

	public void setParamUrl(String paramUrl) {
		this.paramUrl = paramUrl;
	}

	public String getPhoneUrl() {
		return phoneUrl;
	}

	public void setPhoneUrl(String phoneUrl) {
		this.phoneUrl = phoneUrl;
	}

	public String getApproveClass() {
		return approveClass;
	}

	public void setApproveClass(String approveClass) {
		this.approveClass = approveClass;
	}

	public String getBusidataClass() {
		return busidataClass;
	}

	public void setBusidataClass(String busidataClass) {
		this.busidataClass = busidataClass;
	}

	public String getBusidataMethod() {
		return busidataMethod;
	}

	public void setBusidataMethod(String busidataMethod) {
		this.busidataMethod = busidataMethod;
	}

	public String getCallbackClass() {
		return callbackClass;
	}

	public void setCallbackClass(String callbackClass) {
		this.callbackClass = callbackClass;
	}

	public String getCallbackMethod() {
		return callbackMethod;
	}

	public void setCallbackMethod(String callbackMethod) {
		this.callbackMethod = callbackMethod;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	/**
	 * Returns the held list by reference, so a caller's added entries appear in this object; it is
	 * null until set.
	 */
	public List<BusinessObjectVariableDto> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<BusinessObjectVariableDto> variableList) {
		this.variableList = variableList;
	}
}
