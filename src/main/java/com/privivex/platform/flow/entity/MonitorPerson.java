/*
 * Entity for one person who does the monitoring under a MonitorSetting. Together with the
 * MonitorPoint rows and the MonitoredPerson or MonitorFl rows that share the same setting id, it
 * says who is told, at which points, and about whom or which flows.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程监控人
 */
@Table(value="PT_FLOW_MONITOR_PERSON",desc="流程监控人")
public class MonitorPerson extends BaseEntity {

    @Column(value="monitor_setting_id",desc="监控设置id")
    private String monitorSettingId;

    /**
     * Id of the watching person, read together with monitorType.
     */
    @Column(value="monitor_id",desc="监控人id")
    private String monitorId;

    @Column(value="monitor_name",desc="监控人名称")
    private String monitorName;

    /**
     * Plain unchecked string; FlowMonitorBean carries a field of the same name when a setting, a
     * monitor and a point are combined.
     */
    @Column(value="monitor_type",desc="监控人类型")
    private String monitorType;

    public String getMonitorSettingId() {
        return monitorSettingId;
    }

    public void setMonitorSettingId(String monitorSettingId) {
        this.monitorSettingId = monitorSettingId;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }
}
