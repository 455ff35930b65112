/*
 * Lists the mobile forms of a flow by running one mapped select with two named parameters, and
 * inherits the basic form CRUD from BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MobileFormDao;
import com.privivex.platform.flow.dto.MobileFormDto;
import com.privivex.platform.flow.entity.MobileForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 移动端表单
 */
@Repository
public class MobileFormDaoImpl extends BaseDaoImpl<String, MobileForm> implements MobileFormDao {

	@Override
	public List<MobileFormDto> queryMobileFormBy(String flId, String logicStatus) {
		// The keys "flId" and "logicStatus" are always present, even when null, so the mapper's
		// conditions decide how a null filter behaves.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("flId", flId);
		params.put("logicStatus", logicStatus);
		// Rows map to MobileFormDto, and the list is empty when no form matches.
		return getSqlSession().selectList(MobileForm.class.getName() + ".queryMobileFormBy", params);
	}
}
