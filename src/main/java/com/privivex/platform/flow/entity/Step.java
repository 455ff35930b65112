/*
 * Entity for one step of a flow definition. Steps are ordered within their flow by sort and
 * guarded by a condition expression that refers to business variables by their code in square
 * brackets, the same codes that InstanceVariable rows use.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程步骤：条件表达式中以 [变量编码] 引用业务变量
 */
@Table(value="PT_FLOW_STEP",desc="流程步骤")
public class Step extends BaseEntity {

    @Column(value="fl_id",desc="流程id")
    private String flId;

    @Column(value="name",desc="名称")
    private String name;

    /**
     * Boxed Integer, so it may be null; unboxing a null to int while sorting would throw
     * NullPointerException.
     */
    @Column(value="sort",desc="排序")
    private Integer sort;

    /**
     * For example, an expression that contains [amount] refers to the instance variable whose code
     * is amount.
     */
    @Column(value="expression",desc="条件表达式")
    private String expression;

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
