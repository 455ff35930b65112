/*
 * Flattened, serializable row that combines one active monitor setting, one of its monitoring
 * persons and one of its points. The fields mirror the setting id, MonitorPerson's id, name and
 * type, and MonitorPoint's id, name and handling mode, so one bean tells one person what to do at
 * one point.
 */
package com.privivex.platform.flow.model;

import java.io.Serializable;

/**
 * 一个有效监控设置在某监控点上的一位监控人
 */
public class FlowMonitorBean implements Serializable {

	/**
	 * With a fixed serialVersionUID, Java serialization does not reject stored instances just
	 * because the class changed in a compatible way.
	 */
	private static final long serialVersionUID = 1L;

	private String monitorSettingId;

	private String monitorId;

	private String monitorName;

	private String monitorType;

	private String pointId;

	private String pointName;

	/** 处理方式 */
	private String handle;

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
