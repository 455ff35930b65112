/*
 * Entity for a flow monitoring setting, the parent row that MonitorPerson, MonitorPoint,
 * MonitoredPerson and MonitorFl point to by monitorSettingId. It holds the kind of monitoring, an
 * enable flag and the time window in which it applies.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;
import java.sql.Timestamp;

/**
 * 流程监控设置：起止时间内有效；type 见 FlowMonitorType，status 0 有效 1 无效
 */
@Table(value="PT_FLOW_MONITOR_SETTING",desc="流程监控设置")
public class MonitorSetting extends BaseEntity {

    /**
     * Holds a FlowMonitorType value. PERSON pairs with MonitoredPerson rows and TEMPLATE with
     * MonitorFl rows.
     */
    @Column(value="type",desc="监控类型")
    private String type;

    /**
     * Held as the string "0" or "1", so compare it with equals and not as a number.
     */
    @Column(value="status",desc="状态")
    private String status;

    /**
     * Boxed Timestamp, so the value may be null; code that checks the window must handle that.
     */
    @Column(value="start_time",desc="开始时间")
    private Timestamp startTime;

    @Column(value="end_time",desc="结束时间")
    private Timestamp endTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }
}
