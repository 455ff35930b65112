/*
 * Declares the string-based remote contract for flow instances. It starts with the same twelve
 * CRUD and query calls as the other services, then adds instance actions, most of them keyed by
 * userInfo plus an instanceId, some with a taskId or a json list. Every method returns a String.
 */
package com.privivex.platform.flow.dto.service;

/**
 * 流程实例的 Dubbo 服务：实例的增删改查、发起、审批、审批记录与管理员操作
 */
public interface InstanceDtoServiceCustomer {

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

	/**
	 * requestSource is an extra String beside instanceId, so callers must keep the order of
	 * arguments.
	 */
	String queryApprovalList(String userInfo, String instanceId, String requestSource);

	/**
	 * Looks the approval list up by flCode, businessId, appId and userId instead of by an
	 * instanceId.
	 */
	String queryApprovalListExternal(String userInfo, String flCode, String businessId, String appId, String userId);

	String queryTransferList(String userInfo, String instanceId, String requestSource);

	String approval(String userInfo, String params);

	/**
	 * This is the only method here that takes a hostHeader, and it is passed after the instance
	 * json.
	 */
	String saveAllInstanceData(String userInfo, String paramJson, String hostHeader);

	String processChange(String userInfo, String paramJson);

	String queryListByApprover(String userInfo, String paramater);

	String queryInstanceBy(String userInfo, String paramater);

	String personalQueryList(String userInfo, String paramater);

	/**
	 * instanceId and taskId are both Strings, in that order; swapping them still compiles, so
	 * callers must keep the order by hand.
	 */
	String queryNext(String userInfo, String instanceId, String taskId);

	String queryApproverBeReturn(String userInfo, String instanceId, String taskId);

	String withDrawFlow(String userInfo, String instanceId);

	String withDrawTask(String userInfo, String instanceId, String taskId);

	String finishApproval(String userInfo, String instanceId);

	String skipCurrentApprover(String userInfo, String instanceId);

	String flowRestart(String userInfo, String instanceId);

	String cancelInstance(String userInfo, String instanceId);

	String passAndRead(String userInfo, String instanceId, String userJson);

	/**
	 * type comes before instanceId and userJson. All three are Strings, so a mix-up compiles
	 * without error.
	 */
	String updateReader(String userInfo, String type, String instanceId, String userJson);

	String remind(String userInfo, String instanceId);

	/**
	 * adjustAc, updateApprover and updateApprovalComments each take an approvalList string rather
	 * than an instanceId.
	 */
	String adjustAc(String userInfo, String approvalList);

	String createAc(String userInfo, String instanceAcDtoJson);

	String updateApprover(String userInfo, String approvalList);

	String updateApprovalComments(String userInfo, String approvalList);

	String collection(String userInfo, String instanceId);

	String getRelateInstances(String userInfo, String instanceId);

	/**
	 * Takes only userInfo, so the caller gives no filter for the scan.
	 */
	String scanOverdueAc(String userInfo);
}
