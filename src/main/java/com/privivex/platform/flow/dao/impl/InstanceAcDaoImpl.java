/*
 * Updates the status of instance steps and runs a code check for them through statements in the
 * InstanceAc namespace. setStatus turns the affected-row count into a boolean, and checkCode
 * returns the single value that its select produces.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceAcDao;
import com.privivex.platform.flow.entity.InstanceAc;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例环节数据操作访问实现类
 */
@Repository
public class InstanceAcDaoImpl extends BaseDaoImpl<String, InstanceAc> implements InstanceAcDao {

	@Override
	public boolean setStatus(String status, String ids) {
		// Both values go into one map under the keys "status" and "ids", which the mapped
		// statement reads by those names.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("status", status);
		param.put("ids", ids);
		// True when at least one row changed; zero affected rows, for example no id matched,
		// yields false.
		return getSqlSession().update(InstanceAc.class.getName() + ".setStatus", param) > 0;
	}

	/**
	 * selectOne gives null when the select finds no row, and MyBatis throws when it returns more
	 * than one.
	 */
	@Override
	public Integer checkCode(Map<String, String> map) throws Exception {
		return getSqlSession().selectOne(InstanceAc.class.getName() + ".checkCode", map);
	}
}
