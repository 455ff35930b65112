/*
 * Saves a monitor setting together with its child rows and answers lookups about it.
 * saveAllSettingData copies the DTO into a MonitorSetting. It inserts the setting when its id is
 * "-1"; otherwise it clears the old child rows and updates it. It then rebuilds the children:
 * monitor persons and points for every setting, plus monitored persons for the PERSON type or
 * flows for the TEMPLATE type. Each child row gets a fresh UUID and the setting id as its link.
 * The query methods pass a setting id or a parameter map to MonitorSettingDao, and the time-based
 * ones add the current time.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dao.MonitorSettingDao;
import com.privivex.platform.flow.dto.MonitorSettingDto;
import com.privivex.platform.flow.entity.MonitorFl;
import com.privivex.platform.flow.entity.MonitorPerson;
import com.privivex.platform.flow.entity.MonitorPoint;
import com.privivex.platform.flow.entity.MonitorSetting;
import com.privivex.platform.flow.entity.MonitoredPerson;
import com.privivex.platform.flow.enumeration.FlowMonitorType;
import com.privivex.platform.flow.model.FlowMonitorBean;
import com.privivex.platform.flow.service.MonitorFlService;
import com.privivex.platform.flow.service.MonitorPersonService;
import com.privivex.platform.flow.service.MonitorPointService;
import com.privivex.platform.flow.service.MonitorSettingService;
import com.privivex.platform.flow.service.MonitoredPersonService;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorSettingServiceImpl extends BaseServiceImpl<String, MonitorSetting> implements MonitorSettingService{
	
	@Autowired
	private MonitorSettingDao monitorSettingDao;
	@Autowired
	private MonitorFlService monitorFlService;
	@Autowired
	private MonitorPersonService monitorService;
	@Autowired
	private MonitoredPersonService monitoredService;
	@Autowired
	private MonitorPointService monitorPointService;
	
	/**
	 * The DTO id "-1" marks a new setting. Any other value is treated as an existing id, and that
	 * setting's children are replaced wholesale rather than merged.
	 */
	@Override
	public void saveAllSettingData(MonitorSettingDto settingDto) throws Exception {
		
		MonitorSetting object = new MonitorSetting();
		// copyProperties copies only properties whose names and types match, so the setting's type
		// is filled from monitorType on the next line.
		BeanUtils.copyProperties(settingDto,object);
		object.setType(settingDto.getMonitorType());
		String settingId = settingDto.getId();
		
		if ("-1".equals(settingId)) {
			// 新增逻辑
			settingId = IDGenerator.getUUID();
			// The generated id is set on the entity before save and written back onto the DTO
			// afterwards, so the caller holding settingDto can read the new id.
			object.setId(settingId);
			save(object);
			settingDto.setId(settingId);
		} else {
			// 修改逻辑，先删除关联记录，再重新添加进去
			monitorSettingDao.deleteAllFlowBySettingId(settingId);
			// All four deletes run before update, and they cover flows and monitored persons
			// whatever the new type is. So if a setting changes from PERSON to TEMPLATE, its old
			// monitored persons are dropped and only flows are added back.
			monitorSettingDao.deleteAllMonitorBySettingId(settingId);
			monitorSettingDao.deleteAllMonitoredBySettingId(settingId);
			monitorSettingDao.deleteAllMonitorPoint(settingId);
			update(object);
		}
		// Children are always linked to settingId, which for a new record is the generated UUID,
		// never "-1".
		saveMonitorPersonData(settingDto, settingId);
		saveMonitorPointData(settingDto, settingId);
		// A type that matches neither PERSON nor TEMPLATE gets only monitor persons and points.
		if (FlowMonitorType.PERSON.getValue().equals(settingDto.getMonitorType())) {
			saveMonitoredPersonData(settingDto, settingId);
		} else if(FlowMonitorType.TEMPLATE.getValue().equals(settingDto.getMonitorType())) {
			saveMonitorFlowData(settingDto, settingId);
		}
		
	}
	
	/**
	 * Each map in pointList becomes one MonitorPoint read from the keys pointId, pointName and
	 * handle. A key absent from the map leaves that field null, because Map.get returns null.
	 */
	private void saveMonitorPointData(MonitorSettingDto settingDto, String settingId) throws Exception {
		List<Map<String, String>> pointList = settingDto.getPointList();
		for (Map<String, String> point : pointList) {
			MonitorPoint monitorPoint = new MonitorPoint();
			monitorPoint.setId(IDGenerator.getUUID());
			monitorPoint.setMonitorSettingId(settingId);
			monitorPoint.setPointId(point.get("pointId"));
			monitorPoint.setPointName(point.get("pointName"));
			monitorPoint.setHandle(point.get("handle"));
			monitorPointService.save(monitorPoint);
		}
	}
	
	/**
	 * Each map's id, name and type keys fill one MonitoredPerson. Duplicate entries become
	 * separate rows, since each gets its own UUID.
	 */
	public void saveMonitoredPersonData(MonitorSettingDto settingDto, String settingId) throws Exception{
		List<Map<String, String>> monitoredDtoList = settingDto.getMonitoredList();
		for (Map<String, String> monitoredDto : monitoredDtoList) {
			MonitoredPerson monitored = new MonitoredPerson();
			monitored.setMonitorSettingId(settingId);
			monitored.setId(IDGenerator.getUUID());
			monitored.setMonitoredId(monitoredDto.get("id"));
			monitored.setMonitoredName(monitoredDto.get("name"));
			monitored.setMonitoredType(monitoredDto.get("type"));
			monitoredService.save(monitored);
		}
	}
	/**
	 * Uses the same id, name and type mapping as monitored persons but writes MonitorPerson rows
	 * through monitorService, and it runs for every setting type.
	 */
	public void saveMonitorPersonData(MonitorSettingDto settingDto, String settingId) throws Exception{
		List<Map<String, String>> monitorDtoList = settingDto.getMonitorList();
		for (Map<String, String> monitorDto : monitorDtoList) {
			MonitorPerson monitor = new MonitorPerson();
			monitor.setMonitorSettingId(settingId);
			monitor.setId(IDGenerator.getUUID());
			monitor.setMonitorId(monitorDto.get("id"));
			monitor.setMonitorName(monitorDto.get("name"));
			monitor.setMonitorType(monitorDto.get("type"));
			monitorService.save(monitor);
		}
	}
	/**
	 * Flow entries carry the flow id under the key code rather than id, and the flow name under
	 * flName.
	 */
	public void saveMonitorFlowData(MonitorSettingDto settingDto, String settingId) throws Exception{
		List<Map<String, String>> flowDtoList = settingDto.getFlowList();
		for (Map<String, String> flowDto : flowDtoList) {
			MonitorFl flow = new MonitorFl();
			flow.setMonitorSettingId(settingId);
			flow.setId(IDGenerator.getUUID());
			flow.setFlId(flowDto.get("code"));
			flow.setFlName(flowDto.get("flName"));
			monitorFlService.save(flow);
		}
	}

	/**
	 * Loads the setting by id, overwrites only its status, and returns whatever update returns.
	 */
	@Override
	public int changeStatusBySettingId(String settingId, String status) throws Exception {
		System.out.println("changeStatusBySettingId()>>> settingId=" + settingId);
		MonitorSetting monitorSetting = getObjectById(settingId);
		monitorSetting.setStatus(status);
		return update(monitorSetting);
	}

	/**
	 * This lookup and the next three return the DAO's rows for one setting as string maps, with no
	 * further processing.
	 */
	@Override
	public List<Map<String, String>> queryMonitorList(String settingId) {
		return monitorSettingDao.queryMonitorList(settingId);
	}

	@Override
	public List<Map<String, String>> queryMonitoredList(String settingId) {
		return monitorSettingDao.queryMonitoredList(settingId);
	}

	@Override
	public List<Map<String, String>> queryFlowList(String settingId) {
		return monitorSettingDao.queryFlowList(settingId);
	}

	@Override
	public List<Map<String, String>> queryPointList(String settingId) {
		return monitorSettingDao.queryPointList(settingId);
	}

	/**
	 * Builds named parameters for the DAO query. currentTime is taken at the moment of the call,
	 * so results can differ depending on when the method runs.
	 */
	@Override
	public List<FlowMonitorBean> queryMonitorByUser(String monitoredId, String postId, String monitoryPointType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("monitoredId", monitoredId);
		params.put("postId", postId);
		params.put("monitoryPointType", monitoryPointType);
		params.put("currentTime", new Timestamp(System.currentTimeMillis()));
		return monitorSettingDao.queryMonitorByUser(params);
	}

	/**
	 * Works like queryMonitorByUser, but filters by flow id instead of monitored person and post.
	 */
	@Override
	public List<FlowMonitorBean> queryMonitorByFlow(String flId, String monitoryPointType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("flId", flId);
		params.put("monitoryPointType", monitoryPointType);
		params.put("currentTime", new Timestamp(System.currentTimeMillis()));
		return monitorSettingDao.queryMonitorByFlow(params);
	}

	/**
	 * Only the point type and the current time are passed, so no person or flow filter is applied.
	 */
	@Override
	public List<FlowMonitorBean> queryMonitorWhenException(String monitoryPointType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("monitoryPointType", monitoryPointType);
		params.put("currentTime", new Timestamp(System.currentTimeMillis()));
		return monitorSettingDao.queryMonitorWhenException(params);
	}
}
