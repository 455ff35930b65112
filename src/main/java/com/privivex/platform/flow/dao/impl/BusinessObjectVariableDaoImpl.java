/*
 * Runs one mapped select that lists the business-object variables of a template, and inherits the
 * generic String-keyed persistence of BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.BusinessObjectVariableDao;
import com.privivex.platform.flow.entity.BusinessObjectVariable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 业务对象变量数据操作访问实现类
 */
@Repository
public class BusinessObjectVariableDaoImpl extends BaseDaoImpl<String, BusinessObjectVariable> implements BusinessObjectVariableDao {

	@Override
	public List<BusinessObjectVariable> queryBusiVariableListByTemlateId(String templeteId) {
		// The statement id is the entity's fully qualified class name plus
		// ".queryBusiVariableListByTemlateId", so it must match the mapper namespace exactly.
		// MyBatis returns an empty list, not null, when no row matches.
		return getSqlSession().selectList(BusinessObjectVariable.class.getName() + ".queryBusiVariableListByTemlateId", templeteId);
	}
}
