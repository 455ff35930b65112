/*
 * Carries one flow-monitoring setting: its type, status and time window, and four lists. Each list
 * holds rows as string-to-string maps using the keys given in the field comments. Every field is
 * set and read on its own with no validation, so the times and lists may be null and a caller must
 * check before iterating or comparing.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * 流程监控设置及其监控人、被监控人、监控流程、监控点；id "-1" 为新增
 */
public class MonitorSettingDto implements Serializable {

    /**
     * Fixed at 1, so the serialized form keeps the same stream id even when fields are added or
     * removed.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /** FlowMonitorType 的值 */
    private String monitorType;

    /**
     * Kept as free text; nothing here limits it to a set of values.
     */
    private String status;

    /**
     * startTime and endTime are separate java.sql.Timestamp values, and this class never checks
     * that both are set or that start comes before end.
     */
    private Timestamp startTime;

    private Timestamp endTime;

    /** 监控人 {id, name, type} */
    private List<Map<String, String>> monitorList;

    /** 被监控人 {id, name, type} */
    private List<Map<String, String>> monitoredList;

    /** 监控流程 {code, flName} */
    private List<Map<String, String>> flowList;

    /** 监控点 {pointId, pointName, handle} */
    private List<Map<String, String>> pointList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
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

    /**
     * Returns the held list itself rather than a copy, so changes made by the caller are seen by
     * every later reader of this DTO.
     */
    public List<Map<String, String>> getMonitorList() {
        return monitorList;
    }

    public void setMonitorList(List<Map<String, String>> monitorList) {
        this.monitorList = monitorList;
    }

    public List<Map<String, String>> getMonitoredList() {
        return monitoredList;
    }

    public void setMonitoredList(List<Map<String, String>> monitoredList) {
        this.monitoredList = monitoredList;
    }

    public List<Map<String, String>> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<Map<String, String>> flowList) {
        this.flowList = flowList;
    }

    public List<Map<String, String>> getPointList() {
        return pointList;
    }

    public void setPointList(List<Map<String, String>> pointList) {
        this.pointList = pointList;
    }
}
