package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;

/**
 * 流程实例所有流转信息Dao接口
 */
public interface InstanceTransitionRecordDao extends BaseDao<String, InstanceTransitionRecord> {


}
