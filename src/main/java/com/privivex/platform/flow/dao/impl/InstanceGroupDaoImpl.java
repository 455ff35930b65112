package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceGroupDao;
import com.privivex.platform.flow.entity.InstanceGroup;

import org.springframework.stereotype.Repository;

/**
 * 流程实例分组数据操作访问实现类
 */
@Repository
public class InstanceGroupDaoImpl extends BaseDaoImpl<String, InstanceGroup> implements InstanceGroupDao {

}
