package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.OperationTypeDao;
import com.privivex.platform.flow.entity.OperationType;

import org.springframework.stereotype.Repository;

/**
 * 操作类型
 */
@Repository
public class OperationTypeDaoImpl extends BaseDaoImpl<String, OperationType> implements OperationTypeDao {

}
