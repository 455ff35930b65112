/*
 * Serves ApproveOperation records through calls that take and return JSON strings. Each
 * implemented method deserializes its argument with JacksonUtils and calls the injected
 * ApproveOperationService. It returns a DubboServiceResultInfo envelope, itself serialized to
 * JSON, whose result field holds the service's answer as a JSON string. An exception inside a try
 * block becomes a failure envelope with success false and the exception message, rather than
 * propagating. Besides the generic save, update, delete, page and list operations,
 * queryListByApproveRoleCode filters by type code and approve role and returns DTOs; no method
 * depends on another having been called first.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.dto.service.ApproveOperationDtoServiceCustomer;
import com.privivex.platform.flow.entity.ApproveOperation;
import com.privivex.platform.flow.service.ApproveOperationService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class ApproveOperationDtoServiceProducer implements ApproveOperationDtoServiceCustomer {

	private static Logger log = Logger.getLogger(ApproveOperationDtoServiceProducer.class);
	
	/**
	 * Injected by Spring into the field. A null here surfaces as a NullPointerException, which
	 * each method's try block catches and reports in the envelope.
	 */
	@Autowired
	private ApproveOperationService approveOperationService;
	 
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// A deserialization failure, such as malformed JSON, is thrown here and lands in the
			// catch below, so nothing reaches the service.
			ApproveOperation approveOperation = JacksonUtils.fromJson(saveJson, ApproveOperation.class);
			approveOperationService.save(approveOperation);
			// Serialized after save, so the reply shows the object as it is once the service call
			// returns.
			resultInfo.setResult(JacksonUtils.toJson(approveOperation));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");
		} catch (Exception e) {
			// Logs just the message text, without the stack trace.
			log.error("保存对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String saveBatch(String userInfo, String saveJsonList) {
		return null;
	}

	@Override
	public String updateBatch(String userInfo, String updateJsonList) {
		return null;
	}

	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			ApproveOperation approveOperation = JacksonUtils.fromJson(updateJson, ApproveOperation.class);
			int i = approveOperationService.update(approveOperation);
			// The reply carries the service's int return value as JSON; for example, 1 becomes
			// "1".
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// deleteJson is parsed as a full ApproveOperation, but only its id is passed on, so
			// {"id":"x"} is enough.
			ApproveOperation approveOperation = JacksonUtils.fromJson(deleteJson, ApproveOperation.class);
			int i = approveOperationService.deleteObjectById(approveOperation.getId());
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// Blank input skips the deletion entirely and returns the envelope without success or
			// a message set by this method.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map map =JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Splits the "id" value on commas: {"id":"7,8,9"} gives the three ids "7", "8" and
				// "9". Spaces are kept, so "7, 8" gives "7" and " 8". A missing key throws a
				// NullPointerException, which is caught as a failure.
				List<String> ids = Arrays.asList(map.get("id").toString().split(","));
				int i = approveOperationService.deleteAllObjectByIds(ids);
				resultInfo.setResult(JacksonUtils.toJson(i));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			ApproveOperation approveOperation = JacksonUtils.fromJson(getJson, ApproveOperation.class);
			ApproveOperation approveOperationTemp = approveOperationService.getObjectById(approveOperation.getId());
			resultInfo.setResult(JacksonUtils.toJson(approveOperationTemp));
			resultInfo.setSucess(true);
			resultInfo.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			Page page = null;
			if (StringUtils.isNotBlank(paramater)) {
				Map paramMap  = JacksonUtils.fromJson(paramater, HashMap.class);
				// The paging keys stay in paramMap, so the service sees them alongside the
				// filters. The Integer casts work for JSON numbers in int range, which Jackson
				// maps to Integer; quoted numbers throw a ClassCastException and yield a failure
				// envelope.
				page = approveOperationService.getPage(paramMap,(Integer)paramMap.get("start"),(Integer)paramMap.get("limit"));
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			} else {
				// Blank input gives an empty filter map and null start and limit.
				page = approveOperationService.getPage(new HashMap<String,Object>(),null,null);
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error("获取分页对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取分页对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map map =JacksonUtils.fromJson(paramater, HashMap.class);
				List<ApproveOperation> approveOperations = approveOperationService.queryList(map);
				resultInfo.setResult(JacksonUtils.toJson(approveOperations));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			} else {
				// With no parameters, queryList gets null instead of an empty map.
				List<ApproveOperation> approveOperations = approveOperationService.queryList(null);
				resultInfo.setResult(JacksonUtils.toJson(approveOperations));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取列表对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}

	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			ApproveOperation approveOperation = JacksonUtils.fromJson(deleteJson, ApproveOperation.class);
			// Parses only for the id and delegates to the service's deletePseudoObjectById.
			int i = approveOperationService.deletePseudoObjectById(approveOperation.getId());
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map map =JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Same comma split of "id" as deleteAllObjectByIds, delegated to
				// deletePseudoAllObjectByIds.
				List<String> ids = Arrays.asList(map.get("id").toString().split(","));
				int i = approveOperationService.deletePseudoAllObjectByIds(ids);
				resultInfo.setResult(JacksonUtils.toJson(i));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String queryListByApproveRoleCode(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				// Only typeCode and approveRole of the parsed DTO are read, and they are passed to
				// the service in that order.
				ApproveOperationDto param = JacksonUtils.fromJson(paramater, ApproveOperationDto.class);
				List<ApproveOperationDto> approveOperations = approveOperationService.queryListByApproveRoleCode(param.getTypeCode(), param.getApproveRole());
				resultInfo.setResult(JacksonUtils.toJson(approveOperations));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			} else {
				// Blank input falls back to queryList(null), so this branch returns a list of
				// ApproveOperation entities rather than ApproveOperationDto objects. Its JSON may
				// therefore carry different fields from the filtered branch.
				List<ApproveOperation> approveOperations = approveOperationService.queryList(null);
				resultInfo.setResult(JacksonUtils.toJson(approveOperations));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取列表对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

}
