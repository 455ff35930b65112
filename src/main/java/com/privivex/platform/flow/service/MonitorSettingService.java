/*
 * Declares the monitor-setting operations. A whole setting is saved from its DTO, and a setting's
 * status can be switched. The monitor, monitored, flow and point lists of one setting id are read
 * as string maps. FlowMonitorBean entries are found by monitored person and post, by flow id, or
 * for exceptions, each narrowed by a monitory point type.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.MonitorSettingDto;
import com.privivex.platform.flow.entity.MonitorSetting;
import com.privivex.platform.flow.model.FlowMonitorBean;

import java.util.List;
import java.util.Map;

/**
 * 流程监控设置
 */
public interface MonitorSettingService extends BaseService<String, MonitorSetting> {

	void saveAllSettingData(MonitorSettingDto settingDto) throws Exception;

	int changeStatusBySettingId(String settingId, String status) throws Exception;

	List<Map<String, String>> queryMonitorList(String settingId);

	List<Map<String, String>> queryMonitoredList(String settingId);

	List<Map<String, String>> queryFlowList(String settingId);

	List<Map<String, String>> queryPointList(String settingId);

	List<FlowMonitorBean> queryMonitorByUser(String monitoredId, String postId, String monitoryPointType);

	List<FlowMonitorBean> queryMonitorByFlow(String flId, String monitoryPointType);

	List<FlowMonitorBean> queryMonitorWhenException(String monitoryPointType);
}
