/*
 * Spring service for MonitoredPerson entities keyed by String ids, whose generic operations such
 * as save come from BaseServiceImpl; this class adds no methods of its own.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.MonitoredPersonDao;
import com.privivex.platform.flow.entity.MonitoredPerson;
import com.privivex.platform.flow.service.MonitoredPersonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitoredPersonServiceImpl extends BaseServiceImpl<String, MonitoredPerson> implements MonitoredPersonService{
	
	@Autowired
	private MonitoredPersonDao monitoredPersonDao;

}
