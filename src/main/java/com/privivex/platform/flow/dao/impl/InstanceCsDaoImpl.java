package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceCsDao;
import com.privivex.platform.flow.entity.InstanceCs;

import org.springframework.stereotype.Repository;

/**
 * 流程实例Cs数据操作访问实现类
 */
@Repository
public class InstanceCsDaoImpl extends BaseDaoImpl<String, InstanceCs> implements InstanceCsDao {

}
