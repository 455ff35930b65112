/*
 * Stores one node of a tree of groups and business objects, linked upward by parentId, with
 * prefixId carrying the id path. It also holds the page addresses and the class and method names
 * bound to that node as plain text. Each field maps to a column through @Column and has only a
 * plain getter and setter, so no value is checked or derived here.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 业务对象
 */
@Table(value="PT_FLOW_BUSINESS_OBJECT",desc="业务对象")
public class BusinessObject extends BaseEntity {

	@Column(value="app_id",desc="系统应用id")
	private String appId;

	@Column(value="code",desc="编码")
	private String code;

	@Column(value="name",desc="名称")
	private String name;

	/**
	 * parentId and prefixId are set separately, so whoever moves a node must update both, or the
	 * id path stops matching the parent chain.
	 */
	@Column(value="parent_id",desc="父级id")
	private String parentId;

	@Column(value="prefix_id",desc="id路径")
	private String prefixId;

	/**
	 * This is held as a String, so any comparison on the raw value goes character by character:
	 * "10" sorts before "9".
	 */
	@Column(value="sort",desc="排序")
	private String sort;

	@Column(value="data_type",desc="类型（1 组，2 业务对象）")
	private String dataType;

	@Column(value="pc_url",desc="PC端地址")
	private String pcUrl;

	@Column(value="param_url",desc="参数地址")
	private String paramUrl;

	@Column(value="phone_url",desc="手机端地址")
	private String phoneUrl;

	/**
	 * These class names are stored as text, with no check here that they exist. The busidata and
	 * callback names each come as a class field plus a separate method field, and the setters
	 * change them one at a time.
	 */
	@Column(value="approve_class",desc="审批类")
	private String approveClass;

	@Column(value="busidata_class",desc="业务数据类")
	private String busidataClass;

	@Column(value="busidata_method",desc="业务数据方法")
	private String busidataMethod;

	@Column(value="callback_class",desc="回调类")
	private String callbackClass;

	@Column(value="callback_method",desc="回调方法")
	private String callbackMethod;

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
}
