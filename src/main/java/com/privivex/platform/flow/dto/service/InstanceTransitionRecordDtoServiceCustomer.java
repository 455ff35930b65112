/*
 * Declares twelve calls for instance transition records, each taking userInfo followed by a json
 * payload and returning a String. Save, update and delete each have a single form and a batch
 * form.
 */
package com.privivex.platform.flow.dto.service;

/**
 * 流程实例流转记录 Dto 服务；参数与返回均为 json，返回 DubboServiceResultInfo 的 json
 */
public interface InstanceTransitionRecordDtoServiceCustomer {

	String save(String userInfo, String saveJson);

	String saveBatch(String userInfo, String saveJsonList);

	String updateBatch(String userInfo, String updateJsonList);

	String update(String userInfo, String updateJson);

	String deleteObjectById(String userInfo, String deleteJson);

	String deleteAllObjectByIds(String userInfo, String deleteJsonList);

	String getObjectById(String userInfo, String getJson);

	/**
	 * getPage, queryList and getCount share the same filter argument.
	 */
	String getPage(String userInfo, String paramater);

	String queryList(String userInfo, String paramater);

	String getCount(String userInfo, String paramater);

	String deletePseudoObjectById(String userInfo, String deleteJson);

	String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList);
}
