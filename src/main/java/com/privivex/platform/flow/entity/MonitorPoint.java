/*
 * Entity for one point in a flow at which a MonitorSetting applies. It is keyed by a point id and
 * holds a display name and a handling mode, and it reaches its setting through monitorSettingId.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程监控点
 */
@Table(value="PT_FLOW_MONITOR_POINT",desc="流程监控点")
public class MonitorPoint extends BaseEntity {

    @Column(value="monitor_setting_id",desc="监控设置id")
    private String monitorSettingId;

    /**
     * Takes codes such as the FlowMonitorPoint values FLOW_START and FLOW_RETURN, but the field
     * itself is an unchecked string.
     */
    @Column(value="point_id",desc="监控点id")
    private String pointId;

    @Column(value="point_name",desc="监控点名称")
    private String pointName;

    /**
     * Handling mode at this point; FlowMonitorBean has a matching handle field.
     */
    @Column(value="handle",desc="处理方式")
    private String handle;

    public String getMonitorSettingId() {
        return monitorSettingId;
    }

    public void setMonitorSettingId(String monitorSettingId) {
        this.monitorSettingId = monitorSettingId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
