package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程实例统计：统计结果由 InstanceStatDao 的语句从实例、任务、操作日志与工作日历算出（InstanceStatDto），
 * 本实体只承载其生产者的通用维护
 */
@Table(value="PT_FLOW_INSTANCE_STAT",desc="流程实例统计")
public class InstanceStat extends BaseEntity {

}
