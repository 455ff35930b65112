/*
 * Answers flow-instance statistics requests by handing the caller's parameter map unchanged to
 * InstanceStatDao and returning that DAO's list as is. None of the seven methods filters, pages,
 * caches or converts anything.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceStatDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceStatDto;
import com.privivex.platform.flow.entity.InstanceStat;
import com.privivex.platform.flow.service.InstanceStatService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程统计：各统计由 InstanceStatDao 的同名语句算出
 */
@Service
public class InstanceStatServiceImpl extends BaseServiceImpl<String, InstanceStat> implements InstanceStatService {

	/**
	 * Spring injects this field after construction, so none of the methods below can run from a
	 * constructor; every statistic depends on it.
	 */
	@Autowired
	private InstanceStatDao instanceStatDao;

	@Override
	public List<InstanceStatDto> statUseTimes(Map<String, Object> params) {
		// Whatever keys the params map holds are read by the DAO statement, not here, and a null
		// map is passed on as null.
		return instanceStatDao.statUseTimes(params);
	}

	@Override
	public List<InstanceStatDto> statInstanceEffiency(Map<String, Object> params) {
		return instanceStatDao.statInstanceEffiency(params);
	}

	@Override
	public List<InstanceStatDto> statOperateTimes(Map<String, Object> params) {
		return instanceStatDao.statOperateTimes(params);
	}

	@Override
	public List<InstanceStatDto> statTaskLength(Map<String, Object> params) {
		return instanceStatDao.statTaskLength(params);
	}

	@Override
	public List<InstanceStatDto> detailInstanceEfficiencyList(Map<String, Object> params) {
		// Each detail list takes the same kind of params map as its summary method, with no
		// conversion between them in this service.
		return instanceStatDao.detailInstanceEfficiencyList(params);
	}

	@Override
	public List<InstanceDto> detailOperateTimesList(Map<String, Object> params) {
		// This is the only method returning InstanceDto rows rather than InstanceStatDto, matching
		// the DAO method's return type.
		return instanceStatDao.detailOperateTimesList(params);
	}

	@Override
	public List<InstanceStatDto> detailTaskLengthList(Map<String, Object> params) {
		return instanceStatDao.detailTaskLengthList(params);
	}
}
