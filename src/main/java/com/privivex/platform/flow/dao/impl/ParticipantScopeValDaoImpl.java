package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.ParticipantScopeValDao;
import com.privivex.platform.flow.entity.ParticipantScopeVal;

import org.springframework.stereotype.Repository;

/**
 * 流程阅读人范围相关人员
 */
@Repository
public class ParticipantScopeValDaoImpl extends BaseDaoImpl<String, ParticipantScopeVal> implements ParticipantScopeValDao {

}
