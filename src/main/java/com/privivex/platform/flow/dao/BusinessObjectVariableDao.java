package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.BusinessObjectVariable;

import java.util.List;

/**
 * 业务对象变量Dao接口
 */
public interface BusinessObjectVariableDao extends BaseDao<String, BusinessObjectVariable> {

	/**
	 * 模板的步骤表达式中以 [code] 使用的变量
	 */
	List<BusinessObjectVariable> queryBusiVariableListByTemlateId(String templeteId);
}
