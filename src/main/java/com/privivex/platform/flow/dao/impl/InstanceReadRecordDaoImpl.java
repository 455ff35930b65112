package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceReadRecordDao;
import com.privivex.platform.flow.entity.InstanceReadRecord;

import org.springframework.stereotype.Repository;

/**
 * 已阅表数据操作访问实现类
 */
@Repository
public class InstanceReadRecordDaoImpl extends BaseDaoImpl<String, InstanceReadRecord> implements InstanceReadRecordDao {

}
