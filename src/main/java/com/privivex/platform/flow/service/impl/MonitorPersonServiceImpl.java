/*
 * Spring service for MonitorPerson entities keyed by String ids. It declares no methods, so
 * callers get only the generic operations BaseServiceImpl provides, and Spring injects
 * MonitorPersonDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.MonitorPersonDao;
import com.privivex.platform.flow.entity.MonitorPerson;
import com.privivex.platform.flow.service.MonitorPersonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorPersonServiceImpl extends BaseServiceImpl<String, MonitorPerson> implements MonitorPersonService {
	
	@Autowired
	private MonitorPersonDao monitorPersonDao;

}
