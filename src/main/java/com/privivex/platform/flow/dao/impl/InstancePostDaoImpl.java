package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstancePostDao;
import com.privivex.platform.flow.entity.InstancePost;

import org.springframework.stereotype.Repository;

/**
 * 流程实例岗位数据操作访问实现类
 */
@Repository
public class InstancePostDaoImpl extends BaseDaoImpl<String, InstancePost> implements InstancePostDao {

}
