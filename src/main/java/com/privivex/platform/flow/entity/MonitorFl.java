/*
 * Entity for one flow watched by a template-type monitor setting; each row hangs off a
 * MonitorSetting through monitorSettingId and keeps the flow's name beside its id.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 按模板监控的流程
 */
@Table(value="PT_FLOW_MONITOR_FL",desc="监控流程")
public class MonitorFl extends BaseEntity {

    /**
     * Links this flow to the MonitorSetting whose time window and status decide whether it is
     * watched.
     */
    @Column(value="monitor_setting_id",desc="监控设置id")
    private String monitorSettingId;

    @Column(value="fl_id",desc="流程id")
    private String flId;

    @Column(value="fl_name",desc="流程名称")
    private String flName;

    public String getMonitorSettingId() {
        return monitorSettingId;
    }

    public void setMonitorSettingId(String monitorSettingId) {
        this.monitorSettingId = monitorSettingId;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getFlName() {
        return flName;
    }

    public void setFlName(String flName) {
        this.flName = flName;
    }
}
