package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程阅读人范围相关人员
 */
@Table(value="PT_FLOW_PARTICIPANT_SCOPE_VAL",desc="流程阅读人范围相关人员")
public class ParticipantScopeVal extends BaseEntity {
}
