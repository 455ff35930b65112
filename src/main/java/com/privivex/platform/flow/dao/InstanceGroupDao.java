package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceGroup;

/**
 * 流程实例业务组信息Dao接口
 */
public interface InstanceGroupDao extends BaseDao<String, InstanceGroup> {


}
