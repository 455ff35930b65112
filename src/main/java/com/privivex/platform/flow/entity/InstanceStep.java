/*
 * Links a flow instance to a step id, both held as Strings with plain accessors. An instance with
 * several steps needs one row per step.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例步骤
 */
@Table(value="PT_FLOW_INSTANCE_STEP",desc="流程实例步骤")
public class InstanceStep extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="step_id",desc="步骤id")
	private String stepId;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getStepId() {
		return stepId;
	}

	public void setStepId(String stepId) {
		this.stepId = stepId;
	}
}
