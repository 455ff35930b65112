/*
 * Reference entity that names one approval operation. Its ids are the fixed base-data keys listed
 * in the class comment, and its only column of its own is the display name.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 操作类型（基础数据 basic-operation-type-001..009：通过、转办、打回、协办、回复、沟通发起人、无异议、接受、不接受）
 */
@Table(value="PT_FLOW_OPERATION_TYPE",desc="操作类型")
public class OperationType extends BaseEntity {

    @Column(value="name",desc="名称")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
