package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceStatDto;
import com.privivex.platform.flow.entity.InstanceStat;

import java.util.List;
import java.util.Map;

/**
 * 流程统计服务
 */
public interface InstanceStatService extends BaseService<String, InstanceStat> {

	/** 使用次数统计：每个流程的实例数 */
	List<InstanceStatDto> statUseTimes(Map<String, Object> params);

	/** 实例效率统计：每个流程已结束实例的工作小时 */
	List<InstanceStatDto> statInstanceEffiency(Map<String, Object> params);

	/** 操作次数统计：每个流程的操作日志数 */
	List<InstanceStatDto> statOperateTimes(Map<String, Object> params);

	/** 任务量统计：每个审批人已完成任务的个数与工作小时 */
	List<InstanceStatDto> statTaskLength(Map<String, Object> params);

	/** 实例效率明细：一个流程的已结束实例 */
	List<InstanceStatDto> detailInstanceEfficiencyList(Map<String, Object> params);

	/** 操作次数明细：一个流程有操作的实例 */
	List<InstanceDto> detailOperateTimesList(Map<String, Object> params);

	/** 任务量明细：一个审批人已完成的任务 */
	List<InstanceStatDto> detailTaskLengthList(Map<String, Object> params);
}
