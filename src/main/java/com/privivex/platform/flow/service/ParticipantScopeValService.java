package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.ParticipantScopeVal;

/**
 * 流程阅读人范围相关人员服务
 */
public interface ParticipantScopeValService extends BaseService<String, ParticipantScopeVal> {

}
