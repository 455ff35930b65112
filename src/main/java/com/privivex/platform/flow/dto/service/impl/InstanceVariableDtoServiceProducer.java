/*
 * Relays JSON-string calls to InstanceVariableService and back. Each working method parses its
 * input with JacksonUtils, either into an InstanceVariable or into a HashMap of parameters. It
 * then calls the matching service method and stores that method's return value, turned into JSON,
 * as the result of a fresh DubboServiceResultInfo. Id-based methods read only the id of the parsed
 * entity, while the batch deletes split a comma-separated id string taken from the map. Nothing is
 * kept between calls except the injected service and the logger, so calls may arrive in any order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.InstanceVariableDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceVariable;
import com.privivex.platform.flow.service.InstanceVariableService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Remote-facing adapter over InstanceVariableService. Apart from saveBatch, updateBatch and
 * getCount, which return null, every method takes a JSON string and answers with a
 * DubboServiceResultInfo serialized to JSON. Exceptions are caught and reported in that result with
 * success false, so callers must check the flag instead of expecting a thrown error. userInfo is
 * never read here.
 */
public class InstanceVariableDtoServiceProducer implements
		InstanceVariableDtoServiceCustomer {

	/**
	 * Used only in the catch blocks, and it logs just the exception message with no stack trace.
	 */
	private static Logger log = Logger.getLogger(InstanceVariableDtoServiceProducer.class);
	
	/**
	 * Injected by Spring and used by every working method; if it is absent, each call hits a
	 * NullPointerException, which the catch turns into a failure result.
	 */
	@Autowired
	private InstanceVariableService instanceVariableService;
	
	/**
	 * Parses saveJson into a new InstanceVariable and passes it to the service, then returns that
	 * same instance serialized, so any fields the service set on it during the save appear in the
	 * result. Malformed JSON fails in fromJson before the service is reached.
	 */
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			InstanceVariable instanceVariable = JacksonUtils.fromJson(saveJson, InstanceVariable.class);
			instanceVariableService.save(instanceVariable);
			sri.setResult(JacksonUtils.toJson(instanceVariable));
			sri.setSucess(true);
			sri.setMsg("保存对象成功!");
		} catch (Exception e) {
			log.error("保存对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("保存对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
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
	 * Unlike save, the result holds only the int returned by the service, serialized as a JSON
	 * number, not the updated entity.
	 */
	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			InstanceVariable instanceVariable = JacksonUtils.fromJson(updateJson, InstanceVariable.class);
			int result = instanceVariableService.update(instanceVariable);
			sri.setResult(JacksonUtils.toJson(result));
			sri.setSucess(true);
			sri.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("更新对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	/**
	 * Only the id of the parsed InstanceVariable is used, so other fields in deleteJson are
	 * ignored and a body holding just the id is enough.
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			InstanceVariable instanceVariable = JacksonUtils.fromJson(deleteJson, InstanceVariable.class);
			int result = instanceVariableService.deleteObjectById(instanceVariable.getId());
			sri.setResult(JacksonUtils.toJson(result));
			sri.setSucess(true);
			sri.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("删除更新对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	/**
	 * Expects a JSON object whose id entry holds a comma-separated list of ids.
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			// A null or blank argument skips the delete, and the result object is returned as
			// constructed, with no message or result set by this method.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// toString and then split on commas turn {"id":"a,b,c"} into [a, b, c], and a
				// numeric id such as 5 becomes "5". Spaces are not trimmed, so "a, b" yields " b".
				// A missing id key throws NullPointerException and ends in the failure branch.
				// Arrays.asList returns a fixed-size list.
				List<String> idList = Arrays.asList(map.get("id").toString().split(","));
				int result =instanceVariableService.deleteAllObjectByIds(idList);
				sri.setResult(JacksonUtils.toJson(result));
				sri.setSucess(true);
				sri.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("删除更新对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	/**
	 * Reads just the id from getJson and returns the entity the service looks up, serialized into
	 * the result field.
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			InstanceVariable instanceVariable = JacksonUtils.fromJson(getJson, InstanceVariable.class);
			InstanceVariable result = instanceVariableService.getObjectById(instanceVariable.getId());
			sri.setResult(JacksonUtils.toJson(result));
			sri.setSucess(true);
			sri.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("获取对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	/**
	 * A non-blank paramater is parsed into one map that serves both as the filter and as the
	 * source of start and limit, and the whole map, those two keys included, goes to the service.
	 */
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(paramater, HashMap.class);
				// The casts need start and limit to arrive as JSON integers.
				// {"start":0,"limit":20} works and a missing key passes null, but "0" as a string,
				// or a number too large for an int, throws ClassCastException and produces a
				// failure result.
				Page page = instanceVariableService.getPage(map,(Integer)map.get("start"),(Integer)map.get("limit"));
				sri.setResult(JacksonUtils.toJson(page));
				sri.setSucess(true);
				sri.setMsg("获取分页对象成功!");
			} else {
				// Blank input sends an empty filter map with null start and limit.
				Page page = instanceVariableService.getPage(new HashMap<String,Object>(),null,null);
				sri.setResult(JacksonUtils.toJson(page));
				sri.setSucess(true);
				sri.setMsg("获取分页对象成功!");
			}
		}catch (Exception e) {
			log.error("获取分页对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("获取分页对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	/**
	 * Parses paramater the same way as getPage but reads no paging keys. When the input is blank
	 * it passes null rather than an empty map, so the service receives a null filter.
	 */
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(paramater, HashMap.class);
				List<InstanceVariable> list = instanceVariableService.queryList(map);
				sri.setResult(JacksonUtils.toJson(list));
				sri.setSucess(true);
				sri.setMsg("获取列表对象成功!");
			} else {
				List<InstanceVariable> list = instanceVariableService.queryList(null);
				sri.setResult(JacksonUtils.toJson(list));
				sri.setSucess(true);
				sri.setMsg("获取列表对象成功!");
			}
		}catch (Exception e) {
			log.error("获取列表对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("获取列表对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}

	/**
	 * Follows the same steps as deleteObjectById but calls the service's deletePseudoObjectById
	 * with the parsed id.
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			InstanceVariable instanceVariable = JacksonUtils.fromJson(deleteJson, InstanceVariable.class);
			int result = instanceVariableService.deletePseudoObjectById(instanceVariable.getId());
			sri.setResult(JacksonUtils.toJson(result));
			sri.setSucess(true);
			sri.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("删除更新对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}
	
	/**
	 * Handles the id list the same way as deleteAllObjectByIds, including returning an untouched
	 * result on blank input, but calls the service's deletePseudoAllObjectByIds.
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo,
			String deleteJsonList) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				List<String> idList = Arrays.asList(map.get("id").toString().split(","));
				int result =instanceVariableService.deletePseudoAllObjectByIds(idList);
				sri.setResult(JacksonUtils.toJson(result));
				sri.setSucess(true);
				sri.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
			sri.setSucess(false);
			sri.setMsg("删除更新对象失败!");
			sri.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(sri);
	}

}
