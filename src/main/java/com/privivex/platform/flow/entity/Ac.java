package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程环节（流程定义的节点）
 */
@Table(value="PT_FLOW_AC",desc="流程环节")
public class Ac extends BaseEntity {
}
