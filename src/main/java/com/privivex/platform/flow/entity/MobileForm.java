/*
 * Persistent entity that ties a flow instance to its flow id and a version status string for the
 * mobile-side form, stored in PT_FLOW_MOBILE_FORM via the base column annotations.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 移动端表单
 */
@Table(value="PT_FLOW_MOBILE_FORM",desc="移动端表单")
public class MobileForm extends BaseEntity {

    @Column(value="instance_id",desc="流程实例id")
    private String instanceId;

    @Column(value="fl_id",desc="流程id")
    private String flId;

    /**
     * Version status is an unchecked string: the entity accepts any value and leaves its meaning
     * to the code that reads it.
     */
    @Column(value="logic_status",desc="版本状态")
    private String logicStatus;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getLogicStatus() {
        return logicStatus;
    }

    public void setLogicStatus(String logicStatus) {
        this.logicStatus = logicStatus;
    }
}
