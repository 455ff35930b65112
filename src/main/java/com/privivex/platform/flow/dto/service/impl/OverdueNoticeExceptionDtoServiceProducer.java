/*
 * Serves OverdueNoticeException records to remote callers by turning JSON text into entities or
 * parameter maps, passing them to OverdueNoticeExceptionService, and packing the reply into a
 * DubboServiceResultInfo serialized back to JSON. Each implemented method builds a fresh wrapper,
 * fills success fields inside its try block or failure fields in its catch block, and serializes
 * it at the end. The methods keep no state between calls apart from the injected service and the
 * shared logger, so they can be called in any order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.OverdueNoticeExceptionDtoServiceCustomer;
import com.privivex.platform.flow.entity.OverdueNoticeException;
import com.privivex.platform.flow.service.OverdueNoticeExceptionService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class OverdueNoticeExceptionDtoServiceProducer implements OverdueNoticeExceptionDtoServiceCustomer{
	/**
	 * One logger for the class; each catch block below writes its message here together with the
	 * exception text.
	 */
	private static Logger log = Logger.getLogger(OverdueNoticeExceptionDtoServiceProducer.class);

	/**
	 * Spring supplies this service, and every read, write and delete below is forwarded to it.
	 */
	@Autowired
	private OverdueNoticeExceptionService overdueNoticeExceptionService;

    @Override
    public String save(String userInfo, String saveJson) {
    	// Created per call, so no result from one request can leak into another.
    	DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueNoticeException overdueNoticeException = JacksonUtils.fromJson(saveJson, OverdueNoticeException.class);
    		overdueNoticeExceptionService.save(overdueNoticeException);
    		// The serialized result is the entity instance after the service call, so anything the
    		// service sets on that object is included in the reply.
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(overdueNoticeException));
    		dubboServiceResultInfo.setSucess(true);
    		dubboServiceResultInfo.setMsg("保存对象成功!");
    	} catch (Exception e) {
    		log.error("保存对象失败!"+e.getMessage());
    		dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("保存对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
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
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueNoticeException overdueNoticeException = JacksonUtils.fromJson(updateJson, OverdueNoticeException.class);
    		// Any exception from parsing updateJson or from the service is caught below, so the
    		// caller sees sucess false with the exception text in exceptionMsg.
    		int updateCount = overdueNoticeExceptionService.update(overdueNoticeException);
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(updateCount));
    		dubboServiceResultInfo.setSucess(true);
    		dubboServiceResultInfo.setMsg("更新对象成功!");
    	} catch (Exception e) {
    		log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("更新对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
    }

    @Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueNoticeException overdueNoticeException = JacksonUtils.fromJson(deleteJson, OverdueNoticeException.class);
    		// Only the id read from deleteJson is used; the remaining fields of the parsed entity
    		// never reach the service.
    		int updateCount = overdueNoticeExceptionService.deleteObjectById(overdueNoticeException.getId());
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(updateCount));
    		dubboServiceResultInfo.setSucess(true);
    		dubboServiceResultInfo.setMsg("删除对象成功!");
    	} catch (Exception e) {
    		log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("删除更新对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		// Blank input skips the delete entirely; this method then returns the wrapper without
    		// setting its result, sucess or msg.
    		if(StringUtils.isNotBlank(deleteJsonList)){
	    		Map<String,Object> paramsMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
	    		// For {"id":"x,y"} the list becomes [x, y]. Arrays.asList returns a fixed-size
	    		// view over the split array, and an absent id key raises NullPointerException that
	    		// the catch turns into a failure reply.
	    		List<String> ids = Arrays.asList(paramsMap.get("id").toString().split(","));
	    		int updateCount = overdueNoticeExceptionService.deleteAllObjectByIds(ids);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(updateCount));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("删除对象成功!");
    		}
    	} catch (Exception e) {
    		log.error("删除对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("删除更新对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}

    @Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueNoticeException overdueNoticeException = JacksonUtils.fromJson(getJson, OverdueNoticeException.class);
    		// Fetches by the id taken from the parsed entity and serializes the returned object
    		// directly as the result.
    		OverdueNoticeException result = overdueNoticeExceptionService.getObjectById(overdueNoticeException.getId());
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
    		dubboServiceResultInfo.setSucess(true);
    		dubboServiceResultInfo.setMsg("获取对象成功!");
    	} catch (Exception e) {
    		log.error("获取对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("获取对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String getPage(String userInfo,String paramater){
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			// The parsed map is passed whole as the filter, so start and limit sit in it next to
			// any search fields.
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
	    		// The casts require start and limit to be parsed as Integer values, for example
	    		// {"start":40,"limit":20}; an absent key passes null, and a text value throws
	    		// ClassCastException, which the catch reports.
	    		Page page = overdueNoticeExceptionService.getPage(paramMap,(Integer)paramMap.get("start"),(Integer)paramMap.get("limit"));
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取分页对象成功!");
			}else{
				// Blank input still queries, using an empty filter and null start and limit.
				Page page = overdueNoticeExceptionService.getPage(new HashMap(),null,null);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取分页对象成功!");
			}
    	} catch (Exception e) {
    		log.error("获取分页对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("获取分页对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}
	
	@Override
	public String queryList(String userInfo,String paramater){
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			// Non-blank input becomes the filter map; no paging keys are read, so the full
			// matching list is requested.
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
	    		List result = overdueNoticeExceptionService.queryList(paramMap);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取列表对象成功!");
			}else{
				// A null filter, not an empty map, is used for blank input here.
				List result = overdueNoticeExceptionService.queryList(null);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取列表对象成功!");
			}
    	} catch (Exception e) {
    		log.error("获取列表对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("获取列表对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String getCount(String userInfo,String paramater) {
		return null;
	}

	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueNoticeException overdueNoticeException = JacksonUtils.fromJson(deleteJson, OverdueNoticeException.class);
    		// Same shape as deleteObjectById, but the id goes to the pseudo-delete service call
    		// and the count it returns becomes the result.
    		int updateCount = overdueNoticeExceptionService.deletePseudoObjectById(overdueNoticeException.getId());
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(updateCount));
    		dubboServiceResultInfo.setSucess(true);
    		dubboServiceResultInfo.setMsg("删除对象成功!");
    	} catch (Exception e) {
    		log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("删除更新对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		if(StringUtils.isNotBlank(deleteJsonList)){
	    		Map<String,Object> paramsMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
	    		// The id string is split on commas as in deleteAllObjectByIds, so the blank-input
	    		// and missing-key cases behave the same way here.
	    		List<String> ids = Arrays.asList(paramsMap.get("id").toString().split(","));
	    		int updateCount = overdueNoticeExceptionService.deletePseudoAllObjectByIds(ids);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(updateCount));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("删除对象成功!");
    		}
    	} catch (Exception e) {
    		log.error("删除对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
    		dubboServiceResultInfo.setMsg("删除更新对象失败!");
    		dubboServiceResultInfo.setExceptionMsg(e.getMessage());
    	}
    	return JacksonUtils.toJson(dubboServiceResultInfo);
	}
}
