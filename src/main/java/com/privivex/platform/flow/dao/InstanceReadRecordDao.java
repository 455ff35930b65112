package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceReadRecord;

/**
 * 流程实例阅读信息Dao接口
 */
public interface InstanceReadRecordDao extends BaseDao<String, InstanceReadRecord> {


}
