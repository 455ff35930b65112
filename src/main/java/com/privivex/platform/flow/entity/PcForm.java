package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * PC端表单
 */
@Table(value="PT_FLOW_PC_FORM",desc="PC端表单")
public class PcForm extends BaseEntity {
}
