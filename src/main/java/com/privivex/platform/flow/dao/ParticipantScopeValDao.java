package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.ParticipantScopeVal;

/**
 * 流程阅读人范围相关人员Dao接口
 */
public interface ParticipantScopeValDao extends BaseDao<String, ParticipantScopeVal> {


}
