/*
 * Persistent entity for one named variable of a flow instance. Each row pairs an instance id with
 * a variable code and its value, all held as strings. The rows are mapped onto
 * PT_FLOW_INSTANCE_VARIABLE through the @Table and @Column annotations.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例变量
 */
@Table(value="PT_FLOW_INSTANCE_VARIABLE",desc="流程实例变量")
public class InstanceVariable extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	/**
	 * Step condition expressions refer to a variable by this code written in square brackets.
	 */
	@Column(value="code",desc="变量编码")
	private String code;

	@Column(value="value",desc="变量值")
	private String value;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
