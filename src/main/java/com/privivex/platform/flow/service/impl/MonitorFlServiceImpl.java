/*
 * Spring service for MonitorFl entities keyed by String ids. Besides the generic operations it
 * inherits, it adds one query for monitored flows.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.MonitorFlDao;
import com.privivex.platform.flow.dto.MonitorFlDto;
import com.privivex.platform.flow.entity.MonitorFl;
import com.privivex.platform.flow.service.MonitorFlService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorFlServiceImpl extends BaseServiceImpl<String, MonitorFl> implements MonitorFlService {
	@Autowired
	private MonitorFlDao monitorFlDao;
	/**
	 * Passes the filter map straight to MonitorFlDao and returns its DTO rows unchanged, with no
	 * filtering or conversion here.
	 */
	@Override
	public List<MonitorFlDto> queryMonitorFlowList(Map<String, String> paramMap) {
		return monitorFlDao.queryMonitorFlowList(paramMap);
	}

}
