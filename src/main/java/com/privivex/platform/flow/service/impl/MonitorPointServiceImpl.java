/*
 * Spring service for MonitorPoint entities keyed by String ids, with no methods of its own; all of
 * its operations come from BaseServiceImpl, and Spring injects MonitorPointDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.MonitorPointDao;
import com.privivex.platform.flow.entity.MonitorPoint;
import com.privivex.platform.flow.service.MonitorPointService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorPointServiceImpl extends BaseServiceImpl<String, MonitorPoint> implements MonitorPointService {
	
	@Autowired
	private MonitorPointDao monitorPointDao;

}
