package com.privivex.platform.flow.dto.service;

/**
 * 流程统计 Dto 服务；参数与返回均为 json，返回 DubboServiceResultInfo 的 json
 */
public interface InstanceStatDtoServiceCustomer {

	String save(String userInfo, String saveJson);

	String saveBatch(String userInfo, String saveJsonList);

	String updateBatch(String userInfo, String updateJsonList);

	String update(String userInfo, String updateJson);

	String deleteObjectById(String userInfo, String deleteJson);

	String deleteAllObjectByIds(String userInfo, String deleteJsonList);

	String getObjectById(String userInfo, String getJson);

	String getPage(String userInfo, String paramater);

	String queryList(String userInfo, String paramater);

	String getCount(String userInfo, String paramater);

	String deletePseudoObjectById(String userInfo, String deleteJson);

	String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList);

	/** 使用次数统计：{appId, startDate, endDate}；appId 为 "initPage" 时为空列表 */
	String statUseTimes(String userJson, String paramater);

	/** 实例效率统计：{appId, startDate, endDate} */
	String statInstanceEffiency(String userJson, String paramater);

	/** 操作次数统计：{appId, startDate, endDate} */
	String statOperateTimes(String userJson, String paramater);

	/** 任务量统计：{appId, startDate, endDate} */
	String statTaskLength(String userJson, String paramater);

	/** 实例效率明细：{flId, appId, startDate, endDate} */
	String detailInstanceEfficiencyList(String userJson, String paramater);

	/** 操作次数明细，行为 InstanceDto：{flId, appId, startDate, endDate} */
	String detailOperateTimesList(String userJson, String paramater);

	/** 任务量明细：{approverId, appId, startDate, endDate} */
	String detailTaskLengthList(String userJson, String paramater);
}
