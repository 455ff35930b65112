/*
 * Link entity that ties an overdue-notice setting to one flow it covers; each row pairs one
 * overdue setting id with one flow id.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 超期通知流程：逾期设置所适用的流程
 */
@Table(value="PT_FLOW_OVERDUE_FL",desc="超期通知流程")
public class OverdueFl extends BaseEntity {

    /**
     * The same id that OverdueAc.overdueId carries for an overdue task.
     */
    @Column(value="overdue_id",desc="逾期id")
    private String overdueId;

    @Column(value="fl_id",desc="流程id")
    private String flId;

    public String getOverdueId() {
        return overdueId;
    }

    public void setOverdueId(String overdueId) {
        this.overdueId = overdueId;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }
}
