package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.MonitorSetting;
import com.privivex.platform.flow.model.FlowMonitorBean;

import java.util.List;
import java.util.Map;

/**
 * 流程监控设置Dao接口
 */
public interface MonitorSettingDao extends BaseDao<String, MonitorSetting> {

	int deleteAllFlowBySettingId(String settingId);

	int deleteAllMonitorBySettingId(String settingId);

	int deleteAllMonitoredBySettingId(String settingId);

	int deleteAllMonitorPoint(String settingId);

	/** @return {id, name, type} */
	List<Map<String, String>> queryMonitorList(String settingId);

	/** @return {id, name, type} */
	List<Map<String, String>> queryMonitoredList(String settingId);

	/** @return {code, flName} */
	List<Map<String, String>> queryFlowList(String settingId);

	/** @return {pointId, pointName, handle} */
	List<Map<String, String>> queryPointList(String settingId);

	/** @param params monitoredId, postId, monitoryPointType, currentTime */
	List<FlowMonitorBean> queryMonitorByUser(Map<String, Object> params);

	/** @param params flId, monitoryPointType, currentTime */
	List<FlowMonitorBean> queryMonitorByFlow(Map<String, Object> params);

	/** @param params monitoryPointType, currentTime */
	List<FlowMonitorBean> queryMonitorWhenException(Map<String, Object> params);
}
