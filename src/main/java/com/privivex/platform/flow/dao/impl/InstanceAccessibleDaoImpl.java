/*
 * Deletes and lists the reader rows of flow instances through statements in the InstanceAccessible
 * namespace. The delete methods return nothing. The list query maps its rows to
 * InstanceAccessibleDto rather than to the entity type.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceAccessibleDao;
import com.privivex.platform.flow.dto.InstanceAccessibleDto;
import com.privivex.platform.flow.entity.InstanceAccessible;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例阅读人数据操作访问实现类
 */
@Repository
public class InstanceAccessibleDaoImpl extends BaseDaoImpl<String, InstanceAccessible> implements InstanceAccessibleDao {

	/**
	 * Ends with a dot, unlike the NS fields in the calendar DAOs, so the ids below append the bare
	 * statement name.
	 */
	private static final String NS = InstanceAccessible.class.getName() + ".";

	@Override
	public void deleteByInstanceId(String id) {
		// The raw id string is the only parameter, so the mapper refers to it as the single
		// parameter.
		getSqlSession().delete(NS + "deleteByInstanceId", id);
	}

	@Override
	public void deleteReaderDataByParamMap(Map<String, Object> para) {
		getSqlSession().delete(NS + "deleteReaderDataByParamMap", para);
	}

	@Override
	public List<InstanceAccessibleDto> queryInstanceReaderList(Map<String, Object> para) {
		// Results come back as InstanceAccessibleDto, and the list is empty rather than null when
		// nothing matches.
		return getSqlSession().selectList(NS + "queryInstanceReaderList", para);
	}
}
