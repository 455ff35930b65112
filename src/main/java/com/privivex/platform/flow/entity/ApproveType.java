package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 审批类型（基础数据 basic-approve-type-001..006）
 */
@Table(value="PT_FLOW_APPROVE_TYPE",desc="审批类型")
public class ApproveType extends BaseEntity {
}
