/*
 * Spring service for OverdueSetting entities keyed by String ids, inheriting its generic
 * operations from BaseServiceImpl and adding no methods of its own.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.OverdueSettingDao;
import com.privivex.platform.flow.entity.OverdueSetting;
import com.privivex.platform.flow.service.OverdueSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OverdueSettingServiceImpl extends BaseServiceImpl<String, OverdueSetting> implements OverdueSettingService{
	
	@Autowired
	private OverdueSettingDao overdueSettingDao;

}
