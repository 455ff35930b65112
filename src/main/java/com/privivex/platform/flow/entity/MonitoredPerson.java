/*
 * Entity for a person whose flows are watched under a PERSON-type MonitorSetting. Each row links
 * one monitored id, name and type to the setting through monitorSettingId, and it mirrors
 * MonitorPerson, which holds the watching side.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 被监控人
 */
@Table(value="PT_FLOW_MONITORED_PERSON",desc="被监控人")
public class MonitoredPerson extends BaseEntity {

    @Column(value="monitor_setting_id",desc="监控设置id")
    private String monitorSettingId;

    /**
     * Id of the watched person; together with monitoredType it says what kind of subject the id
     * names.
     */
    @Column(value="monitored_id",desc="被监控人id")
    private String monitoredId;

    @Column(value="monitored_name",desc="被监控人名称")
    private String monitoredName;

    /**
     * Plain unchecked string, like MonitorPerson.monitorType; the class does not restrict it.
     */
    @Column(value="monitored_type",desc="被监控人类型")
    private String monitoredType;

    public String getMonitorSettingId() {
        return monitorSettingId;
    }

    public void setMonitorSettingId(String monitorSettingId) {
        this.monitorSettingId = monitorSettingId;
    }

    public String getMonitoredId() {
        return monitoredId;
    }

    public void setMonitoredId(String monitoredId) {
        this.monitoredId = monitoredId;
    }

    public String getMonitoredName() {
        return monitoredName;
    }

    public void setMonitoredName(String monitoredName) {
        this.monitoredName = monitoredName;
    }

    public String getMonitoredType() {
        return monitoredType;
    }

    public void setMonitoredType(String monitoredType) {
        this.monitoredType = monitoredType;
    }
}
