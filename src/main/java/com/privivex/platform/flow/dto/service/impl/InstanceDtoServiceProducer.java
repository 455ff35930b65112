/*
 * Exposes the flow instance service through a string-in, string-out remote interface. Each method
 * decodes its JSON arguments and delegates the work, mostly to InstanceService, though reader
 * changes go to InstanceAccessibleService and callback URLs come from BusinessObjectService. The
 * outcome is wrapped in a DubboServiceResultInfo, and that wrapper is returned as JSON. The
 * payload in its result field is usually JSON text of its own, so callers decode twice. Most
 * methods signal failure by rethrowing a FlowException, while a few approval and query methods
 * catch the error and return sucess=false instead. The class keeps no state beyond its injected
 * services.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApprovalListDto;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.InstanceAcDto;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.dto.service.InstanceDtoServiceCustomer;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.service.BusinessObjectService;
import com.privivex.platform.flow.service.InstanceAccessibleService;
import com.privivex.platform.flow.service.InstanceService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Dependencies arrive by Spring field injection, so an instance created with new and not wired by
 * the container has null services and fails on the first call.
 */
public class InstanceDtoServiceProducer  implements InstanceDtoServiceCustomer {

	/** 打印日志信息 */
	private static Logger log = Logger.getLogger(InstanceDtoServiceProducer.class);

	@Autowired
	private InstanceService instanceService;
	@Autowired
	private BusinessObjectService businessObjectService;
    @Autowired
    private InstanceAccessibleService instanceAccessibleService;
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// The whole request body is bound to Instance; a malformed body throws here and leaves
			// through the FlowException below.
			Instance instance = JacksonUtils.fromJson(saveJson, Instance.class);
			instanceService.save(instance);
			// The instance is serialized after the save call, so whatever state the service left
			// on the object is what the caller receives.
			info.setResult(JacksonUtils.toJson(instance));
			info.setSucess(true);
			info.setMsg("保存对象成功!");
		} catch (Exception e) {
			log.error("保存对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("保存对象失败!");
			info.setExceptionMsg(e.getMessage());
			// Because of this rethrow, the caller sees a FlowException rather than the failed
			// result filled in just above.
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String saveBatch(String userInfo, String saveJsonList) {
		return null;
	}

	@Override
	public String updateBatch(String userInfo, String updateJsonList) {
		return null;
	}

	/**
	 * Only the count returned by InstanceService.update reaches the caller, JSON-encoded; a count
	 * of 1 becomes the text 1 inside result.
	 */
	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			Instance instance = JacksonUtils.fromJson(updateJson, Instance.class);
			int result = instanceService.update(instance);
			info.setResult(JacksonUtils.toJson(result));
			info.setSucess(true);
			info.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("更新对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// The body is parsed as an Instance only to read its id, so {"id":"x"} is enough and
			// any other fields are ignored.
			Instance instance = JacksonUtils.fromJson(deleteJson, Instance.class);
			int result = instanceService.deleteObjectById(instance.getId());
			info.setResult(JacksonUtils.toJson(result));
			info.setSucess(true);
			info.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("删除更新对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// Blank input skips the delete entirely and returns the result object as constructed,
			// with no message or result set.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, String> map = JacksonUtils
						.fromJson(deleteJsonList, HashMap.class);
				// The id value is one comma-joined string: {"id":"a,b,c"} gives [a, b, c]. Parts
				// are not trimmed, so "a, b" keeps a leading space on b. A missing id key makes
				// toString throw, which ends in FlowException.
				List<String> allIds = Arrays.asList(map.get("id").toString().split(","));
				int result = instanceService.deleteAllObjectByIds(allIds);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("删除更新对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// As with delete, only the id of the parsed Instance is used for the lookup.
			Instance instance = JacksonUtils.fromJson(getJson, Instance.class);
			Instance result = instanceService
					.getObjectById(instance.getId());
			info.setResult(JacksonUtils.toJson(result));
			info.setSucess(true);
			info.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
				Page result = instanceService
						.getPage(map, (Integer) map.get("start"),(Integer) map.get("limit"));
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取分页对象成功!");
			} else {
				// Blank input pages over an empty filter with null start and limit, which leaves
				// paging defaults to InstanceService.
				Page result = instanceService.getPage(new HashMap<String, Object>(),null,null);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error("获取分页对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取分页对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
				List result = instanceService.queryList(map);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			} else {
				// Blank input passes null, not an empty map, to the service.
				List result = instanceService.queryList(null);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取列表对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}

	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// Same id-only parsing as deleteObjectById, but it calls the service's pseudo delete;
			// the JSON-encoded count is returned.
			Instance instance = JacksonUtils.fromJson(deleteJson, Instance.class);
			int result = instanceService.deletePseudoObjectById(instance.getId());
			info.setResult(JacksonUtils.toJson(result));
			info.setSucess(true);
			info.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("删除更新对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String deletePseudoAllObjectByIds(String userInfo,
			String deleteJsonList) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, String> map = JacksonUtils
						.fromJson(deleteJsonList, HashMap.class);
				// Same comma-split id rule as deleteAllObjectByIds, again without trimming.
				List<String> allIds = Arrays.asList(map.get("id").toString().split(","));
				int result = instanceService.deletePseudoAllObjectByIds(allIds);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("删除更新对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryApprovalList(String userInfo, String instanceId, String requestSource) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// isEmpty, not isBlank, is used here, so a whitespace-only id passes the check and reaches
		// the service.
		if(StringUtils.isEmpty(instanceId)){
			info.setSucess(false);
			info.setMsg("请求参数错误！");
		}else{
			// Calls the NoRecord variant with a null third argument, whereas queryTransferList
			// passes the FINISHED task status value.
			List<ApprovalList> approvalList = instanceService.queryApprovalListNoRecord(instanceId, requestSource, null);
			info.setSucess(true);
			info.setResult(JacksonUtils.toJson(approvalList));
			info.setMsg("查询审批数据成功！");
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryApprovalListExternal(String userInfo, String flCode, String businessId,String appId,String userId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// There is no try block, so any exception from the service reaches the caller unwrapped.
		ApprovalListDto approvalList = instanceService.queryApprovalListExternal(flCode, businessId, appId, userId);
		// CollectionUtils.isNotEmpty is false for both a null and an empty list, so either case
		// reports failure with the empty-data message and no result.
		if(CollectionUtils.isNotEmpty(approvalList.getList())){
			info.setSucess(true);
			info.setResult(JacksonUtils.toJson(approvalList));
			info.setMsg("查询审批数据成功！");
		}else {
			info.setSucess(false);
			info.setMsg("审批数据查询为空");
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryTransferList(String userInfo, String instanceId, String requestSource) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// Both instanceId and requestSource are required here, while queryApprovalList only checks
		// the id.
		if(StringUtils.isEmpty(instanceId)||StringUtils.isEmpty(requestSource)){
			info.setSucess(false);
			info.setMsg("请求参数错误！");
		}else{
			List<ApprovalList> approvalList = instanceService.queryApprovalList(instanceId, requestSource, TaskStatus.FINISHED.getValue());
			info.setSucess(true);
			info.setResult(JacksonUtils.toJson(approvalList));
			info.setMsg("查询 审批数据成功！");
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String approval(String userInfo, String params) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// Parsing happens outside the try, so a malformed params string throws directly instead of
		// producing a failed result.
		ApprovalSubmitDto approvalDto = JacksonUtils.fromJson(params, ApprovalSubmitDto.class);
		try {
			boolean success = instanceService.approval(approvalDto);
			info.setSucess(success);
			// The message is fixed whatever the boolean is, so callers must read sucess to learn
			// the outcome.
			info.setMsg("流程审批成功！");
		} catch (Exception e) {
			info.setSucess(false);
			// Failures are swallowed here: the exception text becomes msg and the method returns
			// normally with sucess false.
			info.setMsg(e.getMessage());
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String saveAllInstanceData(String userinfo, String paramJson,String hostHeader) {		
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {				
			InstanceDto instanceDto = JacksonUtils.fromJson(paramJson, InstanceDto.class);
			System.out.println("\n --->> instanceAcDtoList.size=" + instanceDto.getAcDtoList().size());
			// The service returns the new instance id, which then keys the callback URL lookup
			// through a one-entry parameter map.
			String instanceId = instanceService.saveAllInstanceData(instanceDto);		
			Map<String,Object> param = new HashMap<String,Object>();
			Map<String,Object> res = new HashMap<String,Object>();
			param.put("instanceId", instanceId);
			String callbackUrl = businessObjectService.selectCallBackUrlByInstanceId(param);
			res.put("instanceId", instanceId);
			res.put("callbackUrl", callbackUrl);
			// result becomes a JSON object such as {"instanceId":"…","callbackUrl":"…"}, holding
			// the saved id and whatever URL the lookup returned.
			info.setResult(JacksonUtils.toJson(res));
			info.setSucess(true);
			info.setMsg("保存对象成功!");
		} catch (Exception e) {
			log.error("保存对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("保存对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String processChange(String userInfo, String paramJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// Parsed outside the try, so bad JSON throws unwrapped. fiId and changeType must be JSON
		// strings, or the String casts below fail inside the try and are rethrown.
		Map<String,Object> paramMap = JacksonUtils.fromJson(paramJson, java.util.Map.class);
		try {
			// The units are read again as ACUnit. A missing key gives null.
			List<ACUnit> acUnitList = JacksonUtils.fromJson(JacksonUtils.toJson(paramMap.get("approvalList")), ArrayList.class, ACUnit.class);
			String fiId = (String) paramMap.get("fiId");
			String changeType = (String) paramMap.get("changeType");
			// userInfo is forwarded here, unlike most methods in this class, which ignore it.
			instanceService.processChange(userInfo,fiId,changeType,acUnitList);
			// On success only sucess is set; no result or message is returned.
			info.setSucess(true);
		} catch (Exception e) {
			info.setSucess(false);
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}			
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryListByApprover(String userInfo, String paramater) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
				List result = instanceService.queryListByApprover((Map) map);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			} else {
				// Blank input falls back to the unfiltered queryList(null), not to an
				// approver-specific query.
				List result = instanceService.queryList(null);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取列表对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryInstanceBy(String userInfo, String paramater) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
				List result = instanceService.queryInstanceBy(map);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			} else {
				// As in queryListByApprover, blank input returns the general list rather than a
				// filtered instance query.
				List result = instanceService.queryList(null);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取列表对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String personalQueryList(String userInfo, String paramater) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, String> map = JacksonUtils.fromJson(paramater, HashMap.class);
				List result = instanceService.personalQueryList(map);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			} else {
				// The blank fallback is again the general queryList(null), not a personal query.
				List result = instanceService.queryList(null);
				info.setResult(JacksonUtils.toJson(result));
				info.setSucess(true);
				info.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			info.setSucess(false);
			info.setMsg("获取列表对象失败!");
			info.setExceptionMsg(e.getMessage());
			throw new FlowException(e);
		}

		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryNext(String userInfo, String instanceId, String taskId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// There is no validation and no try, so null ids go straight to the service and any
		// exception reaches the caller as is.
		List<String> nextApprovers = instanceService.queryNext(instanceId, taskId);
		info.setResult(JacksonUtils.toJson(nextApprovers));
		info.setSucess(true);
		return JacksonUtils.toJson(info);
	}

	@Override
	public String queryApproverBeReturn(String userInfo, String instanceId, String taskId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// The result is a JSON list of string maps, one per entry the service returns; it is not
		// wrapped against exceptions.
		List<Map<String, String>> approverDone = instanceService.queryApproverBeReturn(instanceId, taskId);
		info.setResult(JacksonUtils.toJson(approverDone));
		info.setSucess(true);
		return JacksonUtils.toJson(info);
	}

	@Override
	public String withDrawFlow(String userInfo,String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		String taskStatus = null;
		try{
			taskStatus = instanceService.doWithDrawFlow(instanceId);
			// The service's status string goes into result as is, not JSON-encoded, unlike most
			// methods here.
			info.setResult(taskStatus);
			info.setSucess(true);
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("流程撤回失败！"+e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String withDrawTask(String userInfo,String instanceId, String taskId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		String success = null;
		try{
			success = instanceService.doWithDrawTask(instanceId,taskId);
			// The returned string is likewise stored raw in result; failures rethrow as
			// FlowException.
			info.setResult(success);
			info.setSucess(true);
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("撤回任务失败！"+e.getMessage());
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
    public String finishApproval(String userInfo,String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try {
			// Like approval, failures are caught and returned with the exception message as msg
			// instead of being rethrown.
			boolean success = instanceService.doFinishApproval(instanceId);
			info.setSucess(success);
			info.setMsg("管理员审结流程成功！");
		} catch (Exception e) {
			info.setSucess(false);
			info.setMsg(e.getMessage());
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String skipCurrentApprover(String userInfo,String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// Only the service's boolean is reported; on failure the FlowException propagates, so
			// the failure message set below is not returned.
			boolean success = instanceService.doSkipCurrentApprover(instanceId);
			info.setSucess(success);
			info.setMsg("管理员执行跳过当前审批人成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("管理员执行跳过当前审批人失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String flowRestart(String userInfo, String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// Same pattern as skipCurrentApprover: the boolean result on success, or a rethrown
			// FlowException on failure.
			boolean success = instanceService.doFlowRestart(instanceId);
			info.setSucess(success);
			info.setMsg("管理员执行流程放行成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("管理员执行流程放行失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String cancelInstance(String userInfo, String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// Same pattern: the boolean result on success, or a rethrown FlowException on failure.
			boolean success = instanceService.doCancelInstance(instanceId);
			info.setSucess(success);
			info.setMsg("管理员执行流程作废成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("管理员执行流程作废失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String passAndRead(String userInfo, String instanceId,String userJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// The user list is parsed outside the try, so a malformed userJson throws here without
		// being wrapped in FlowException.
		List<UserDto> userList = JacksonUtils.fromJson(userJson, ArrayList.class,UserDto.class);
		try{
			boolean success = instanceService.doPassAndRead(instanceId,userList);
			info.setSucess(success);
			info.setMsg("管理员执行流程传阅成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("管理员执行流程传阅失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String updateReader(String userInfo, String type ,String instanceId, String userJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		List<UserDto> userList = JacksonUtils.fromJson(userJson, ArrayList.class,UserDto.class);
		try{
			// The call passes type after instanceId, which is a different order from this method's
			// own parameters.
			boolean success = instanceAccessibleService.doUpdateReader(instanceId,type,userList);
			info.setSucess(success);
			info.setMsg("管理员修改可阅人成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("管理员修改可阅人失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String remind(String userInfo, String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// The outcome is the service's boolean alone; no result payload is set.
			boolean success = instanceService.doRemind(instanceId);
			info.setSucess(success);
			info.setMsg("流程催办成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("流程催办失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);

	}

	@Override
	public String adjustAc(String userInfo, String approvalList) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		// The whole list of ApprovalList entries is handed to the service in one call; parse
		// errors escape before the try.
		List<ApprovalList> list = JacksonUtils.fromJson(approvalList, ArrayList.class,ApprovalList.class);
		try{
			boolean success = instanceService.doAdjustAc(list);
			info.setSucess(success);
			info.setMsg("调整环节成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("调整环节失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String createAc(String userInfo, String instanceAcDtoJson) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		InstanceAcDto instanceAcDto = JacksonUtils.fromJson(instanceAcDtoJson, InstanceAcDto.class);
		try{
			// Returns the approval list the service builds as JSON text. Failures are swallowed
			// and reported through sucess=false plus exceptionMsg.
			List<ApprovalList> approvalLists = instanceService.doCreateAc(instanceAcDto);
			info.setSucess(true);
			info.setResult(JacksonUtils.toJson(approvalLists));
			info.setMsg("创建环节成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("创建环节失败！");
			info.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String updateApprover(String userInfo, String approvalList) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		List<ApprovalList> list = JacksonUtils.fromJson(approvalList, ArrayList.class,ApprovalList.class);
		try{
			// Same parse-then-delegate shape as adjustAc, sending the list to the approver update
			// instead.
			boolean success = instanceService.doUpdateApprover(list);
			info.setSucess(success);
			info.setMsg("修改审批人成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("修改审批人失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String updateApprovalComments(String userInfo, String approvalList) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		List<ApprovalList> list = JacksonUtils.fromJson(approvalList, ArrayList.class,ApprovalList.class);
		try{
			// Same shape again, sending the parsed list to the comment update.
			boolean success = instanceService.doUpdateApprovalComments(list);
			info.setSucess(success);
			info.setMsg("修改审批意见成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("修改审批意见失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String collection(String userInfo, String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// The boolean from the service decides sucess; an exception is rethrown rather than
			// reported.
			boolean success = instanceService.collection (instanceId);
			info.setSucess(success);
			info.setMsg("流程收藏成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("流程收藏失败！");
			throw new FlowException(e);
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String getRelateInstances(String userInfo, String instanceId) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// Related instances are returned as a JSON list of InstanceDto. Errors are caught and
			// returned with exceptionMsg rather than rethrown.
			List<InstanceDto> instances = instanceService.getRelateInstances(instanceId);
			info.setSucess(true);
			info.setResult(JacksonUtils.toJson(instances));
			info.setMsg("查询关联流程成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("查询关联流程失败！");
			info.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(info);
	}

	@Override
	public String scanOverdueAc(String userInfo) {
		DubboServiceResultInfo info = new DubboServiceResultInfo();
		try{
			// The service's summary string is stored raw in result. Failures are swallowed without
			// keeping the exception message.
			String handleResult = instanceService.scanOverdueAc ();
			info.setSucess(true);
			info.setResult(handleResult);
			info.setMsg("扫描逾期流程环节成功！");
		}catch (Exception e){
			info.setSucess(false);
			info.setMsg("扫描逾期流程环节失败！");
		}
		return JacksonUtils.toJson(info);
	}
}
