package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceStep;

/**
 * 流程实例步骤信息Dao接口
 */
public interface InstanceStepDao extends BaseDao<String, InstanceStep> {


}
