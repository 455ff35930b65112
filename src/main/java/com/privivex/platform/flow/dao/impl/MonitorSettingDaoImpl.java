/*
 * Maintains the parts of a flow monitor setting: its flows, monitors, monitored people and monitor
 * points. Every statement lives in the MonitorSetting namespace. The four removal methods and the
 * four list methods each take the setting id alone, so together they cover clearing and reading
 * every part of one setting. Three further queries take a parameter map and return FlowMonitorBean
 * rows, selected by user, by flow or for exceptions.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MonitorSettingDao;
import com.privivex.platform.flow.entity.MonitorSetting;
import com.privivex.platform.flow.model.FlowMonitorBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程监控设置数据操作访问实现类
 */
@Repository
public class MonitorSettingDaoImpl extends BaseDaoImpl<String, MonitorSetting> implements MonitorSettingDao {

	/**
	 * The namespace has no trailing dot, so each id below begins with ".".
	 */
	private static final String SQLXMLID_BEAN = MonitorSetting.class.getName();

	@Override
	public int deleteAllFlowBySettingId(String settingId) {
		// Runs through update rather than delete, and MyBatis returns the affected-row count
		// either way. For example, a setting with three linked flows yields 3, and an unknown id
		// yields 0.
		return getSqlSession().update(SQLXMLID_BEAN + ".deleteAllFlowBySettingId", settingId);
	}

	@Override
	public int deleteAllMonitorBySettingId(String settingId) {
		return getSqlSession().update(SQLXMLID_BEAN + ".deleteAllMonitorBySettingId", settingId);
	}

	@Override
	public int deleteAllMonitoredBySettingId(String settingId) {
		// Like the other removals keyed by setting id, this touches only rows of that one setting,
		// and the count it returns says how many there were.
		return getSqlSession().update(SQLXMLID_BEAN + ".deleteAllMonitoredBySettingId", settingId);
	}

	@Override
	public int deleteAllMonitorPoint(String settingId) {
		return getSqlSession().update(SQLXMLID_BEAN + ".deleteAllMonitorPoint", settingId);
	}

	@Override
	public List<Map<String, String>> queryMonitorList(String settingId) {
		// Each row is a map from column label to String value, so the labels set in the mapper
		// become the keys a caller reads.
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMonitorList", settingId);
	}

	@Override
	public List<Map<String, String>> queryMonitoredList(String settingId) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMonitoredList", settingId);
	}

	@Override
	public List<Map<String, String>> queryFlowList(String settingId) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryFlowList", settingId);
	}

	@Override
	public List<Map<String, String>> queryPointList(String settingId) {
		// Reads the points that deleteAllMonitorPoint removes, by the same setting id, so calling
		// it after that delete returns an empty list.
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryPointList", settingId);
	}

	@Override
	public List<FlowMonitorBean> queryMonitorByUser(Map<String, Object> params) {
		// Filters come from the caller's map, and rows are mapped to FlowMonitorBean instead of
		// raw maps.
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMonitorByUser", params);
	}

	@Override
	public List<FlowMonitorBean> queryMonitorByFlow(Map<String, Object> params) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMonitorByFlow", params);
	}

	@Override
	public List<FlowMonitorBean> queryMonitorWhenException(Map<String, Object> params) {
		// Uses the same parameter shape and result type as the by-user and by-flow queries, but
		// runs its own statement.
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMonitorWhenException", params);
	}
}
