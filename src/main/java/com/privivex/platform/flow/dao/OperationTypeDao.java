package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.OperationType;

/**
 * 流程操作类型集合Dao接口
 */
public interface OperationTypeDao extends BaseDao<String, OperationType> {


}
