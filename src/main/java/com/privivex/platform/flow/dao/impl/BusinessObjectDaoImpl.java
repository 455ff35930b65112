/*
 * Business-object DAO that forwards each tree, search, sort and prefix call unchanged to the
 * mapper statement of the same name in the BusinessObject namespace. Lists use selectList, single
 * rows and counts use selectOne, and writes go through update and return affected-row counts.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.BusinessObjectDao;
import com.privivex.platform.flow.dto.BusinessObjectDto;
import com.privivex.platform.flow.entity.BusinessObject;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 业务对象数据操作访问实现类
 */
@Repository
public class BusinessObjectDaoImpl extends BaseDaoImpl<String, BusinessObject> implements BusinessObjectDao {

	/**
	 * Unlike NS in the other DAOs, this one ends with a dot, so each statement name is appended
	 * directly.
	 */
	private static final String NS = BusinessObject.class.getName() + ".";

	@Override
	public List<BusinessObjectDto> getTree(Map<String, Object> paramMap) {
		return getSqlSession().selectList(NS + "getTree", paramMap);
	}

	@Override
	public List<BusinessObjectDto> seachKeyword(Map<String, String> paramMap) {
		return getSqlSession().selectList(NS + "seachKeyword", paramMap);
	}

	@Override
	public List<BusinessObject> queryBusiObjectListByParam(Map<String, Object> paramMap) {
		return getSqlSession().selectList(NS + "queryBusiObjectListByParam", paramMap);
	}

	@Override
	public int updateAllNodes(Map<String, Object> paramMap) {
		return getSqlSession().update(NS + "updateAllNodes", paramMap);
	}

	@Override
	public int updateAllNodesSortAndPrefix(Map<String, Object> paramMap) {
		return getSqlSession().update(NS + "updateAllNodesSortAndPrefix", paramMap);
	}

	@Override
	public List<BusinessObjectDto> queryListByCondition(Map<String, Object> paramMap) {
		return getSqlSession().selectList(NS + "queryListByCondition", paramMap);
	}

	@Override
	public List<String> selectAllParentId(Map<String, Object> paramMap) {
		// Returns plain id strings, not entities.
		return getSqlSession().selectList(NS + "selectAllParentId", paramMap);
	}

	@Override
	public List<BusinessObjectDto> getTreeBySystemApp(Map<String, String> paramMap) {
		return getSqlSession().selectList(NS + "getTreeBySystemApp", paramMap);
	}

	@Override
	public List<BusinessObjectDto> getCategoryTreeBySystemApp(Map<String, String> paramMap) {
		return getSqlSession().selectList(NS + "getCategoryTreeBySystemApp", paramMap);
	}

	@Override
	public BusinessObjectDto getObjectByCode(String code) {
		// selectOne gives null when no row matches and throws when several do, so a duplicate code
		// makes this call fail.
		return getSqlSession().selectOne(NS + "getObjectByCode", code);
	}

	@Override
	public BusinessObjectDto getObjectByFlCode(String flCode) {
		// Same selectOne rule as above: null when nothing matches, an exception on several rows.
		return getSqlSession().selectOne(NS + "getObjectByFlCode", flCode);
	}

	@Override
	public int updateObjectPrefixIdByParamMap(Map<String, String> paramMap) {
		return getSqlSession().update(NS + "updateObjectPrefixIdByParamMap", paramMap);
	}

	@Override
	public Integer queryCountLikePrefixMap(Map paramMap) {
		return getSqlSession().selectOne(NS + "queryCountLikePrefixMap", paramMap);
	}

	@Override
	public Integer queryRelatedCountByPrefixMap(Map paramMap) {
		return getSqlSession().selectOne(NS + "queryRelatedCountByPrefixMap", paramMap);
	}

	@Override
	public int deleteObjectAndChileren(Map<String, String> paramMap) {
		// Issued through update, which MyBatis runs the same way as delete, returning the affected
		// row count.
		return getSqlSession().update(NS + "deleteObjectAndChileren", paramMap);
	}

	@Override
	public String selectCallBackUrlByInstanceId(Map<String, Object> paramMap) {
		// Null when no business object matches the instance.
		return getSqlSession().selectOne(NS + "selectCallBackUrlByInstanceId", paramMap);
	}
}
