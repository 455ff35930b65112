/*
 * Stores one variable belonging to a business object, found by businessObjectId, with its code,
 * name, type and key name. It also keeps three parallel paths for id, sort and name, plus flags
 * for finance and flow-branch use. Every field maps to a column through @Column and has only plain
 * accessors.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 业务对象变量
 */
@Table(value="PT_FLOW_BUSINESS_OBJECT_VARIABLE",desc="业务对象变量")
public class BusinessObjectVariable extends BaseEntity {

	@Column(value="business_object_id",desc="业务对象id")
	private String businessObjectId;

	@Column(value="code",desc="编码")
	private String code;

	@Column(value="name",desc="名称")
	private String name;

	@Column(value="type",desc="类型")
	private String type;

	@Column(value="key_name",desc="对应的键")
	private String keyName;

	/**
	 * prefixId, prefixSort and prefixName describe the same position three ways, but each has its
	 * own setter, so all three must be updated together when the variable moves.
	 */
	@Column(value="prefix_id",desc="id路径")
	private String prefixId;

	/**
	 * As a String, prefixSort compares character by character, so segments of different length are
	 * ordered as text, not as numbers.
	 */
	@Column(value="prefix_sort",desc="排序路径")
	private String prefixSort;

	@Column(value="prefix_name",desc="名称路径")
	private String prefixName;

	@Column(value="system_app_id",desc="系统应用id")
	private String systemAppId;

	@Column(value="comment",desc="说明")
	private String comment;

	/**
	 * This Boolean wrapper is null when never set, which is distinct from false. Unboxing null
	 * throws NullPointerException.
	 */
	@Column(value="for_finance",desc="用于财务")
	private Boolean forFinance;

	/**
	 * The same three-state rule as forFinance applies; Boolean.TRUE.equals(getForFlowBranch())
	 * treats null as false.
	 */
	@Column(value="for_flow_branch",desc="用于流程分支")
	private Boolean forFlowBranch;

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
