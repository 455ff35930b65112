package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceVariable;

/**
 * 流程实例参数化表Dao接口
 */
public interface InstanceVariableDao extends BaseDao<String, InstanceVariable> {


}
