package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceTransitionRecordDao;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;

import org.springframework.stereotype.Repository;

/**
 * 转交记录
 */
@Repository
public class InstanceTransitionRecordDaoImpl extends BaseDaoImpl<String, InstanceTransitionRecord> implements InstanceTransitionRecordDao {
	

}
