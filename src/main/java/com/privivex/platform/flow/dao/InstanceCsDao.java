package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceCs;

/**
 * 流程实例各道环节信息Dao接口
 */
public interface InstanceCsDao extends BaseDao<String, InstanceCs> {


}
