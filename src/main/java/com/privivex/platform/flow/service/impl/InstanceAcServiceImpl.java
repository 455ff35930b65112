/*
 * Service for AC rows that adds two calls to the inherited CRUD: a status setter for one or more
 * AC ids, and an update that runs a named mapper statement with a parameter map. Both pass
 * straight to InstanceAcDao and return its results.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceAcDao;
import com.privivex.platform.flow.entity.InstanceAc;
import com.privivex.platform.flow.service.InstanceAcService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceAcServiceImpl extends BaseServiceImpl<String, InstanceAc> implements InstanceAcService {

	@Autowired
	private InstanceAcDao instanceAcDao;

	/**
	 * approvalId 可为逗号分隔的多个环节id；Dao 的参数次序是 (status, ids)
	 */
	@Override
	public boolean setStatus(String approvalId, String status) {
		return instanceAcDao.setStatus(status, approvalId);
	}

	/**
	 * id 为 mapper 语句的完整 id
	 */
	@Override
	public int update(String id, Map<String, Object> param) {
		return instanceAcDao.update(id, param);
	}
}
