/*
 * Records one exception entry for overdue notices, holding an exception id and its type, a
 * business-object type and an overdue id as plain String fields behind getters and setters.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 逾期通知例外对象
 */
@Table(value="PT_FLOW_OVERDUE_NOTICE_EXCEPTION",desc="逾期通知例外对象")
public class OverdueNoticeException extends BaseEntity {

    /**
     * Id and type are set separately; nothing here checks that the id fits its declared type or
     * that overdueId refers to an existing record.
     */
    @Column(value="exception_id",desc="例外对象id")
    private String exceptionId;

    @Column(value="exception_type",desc="例外对象类型")
    private String exceptionType;

    @Column(value="type",desc="业务对象")
    private String type;

    @Column(value="overdue_id",desc="逾期id")
    private String overdueId;

    public String getExceptionId() {
        return exceptionId;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOverdueId() {
        return overdueId;
    }

    public void setOverdueId(String overdueId) {
        this.overdueId = overdueId;
    }

}
