package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceVariableDao;
import com.privivex.platform.flow.entity.InstanceVariable;

import org.springframework.stereotype.Repository;

/**
 * 流程实例变量数据操作访问实现类
 */
@Repository
public class InstanceVariableDaoImpl extends BaseDaoImpl<String, InstanceVariable> implements InstanceVariableDao {

}
