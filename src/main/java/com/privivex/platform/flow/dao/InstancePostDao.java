package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstancePost;

/**
 * 流程实例岗位信息表Dao接口
 */
public interface InstancePostDao extends BaseDao<String, InstancePost> {


}
