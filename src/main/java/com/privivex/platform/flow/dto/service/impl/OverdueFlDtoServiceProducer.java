/*
 * Exposes OverdueFl persistence operations through string-in, string-out methods: each one parses
 * its JSON argument, calls the injected OverdueFlService, and records the outcome in a
 * DubboServiceResultInfo that is serialized to JSON as the return value. Parsing or service
 * failures are caught inside each of these methods, logged, and reported in the wrapper with
 * sucess set to false, so the caller receives a JSON string rather than an exception.
 * Single-object calls take the id from a parsed entity, while the bulk deletes split a
 * comma-separated id string read from a map.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.OverdueFlDtoServiceCustomer;
import com.privivex.platform.flow.entity.OverdueFl;
import com.privivex.platform.flow.service.OverdueFlService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class OverdueFlDtoServiceProducer implements OverdueFlDtoServiceCustomer{
	/**
	 * Shared by all instances; every catch block below logs the exception message here before
	 * filling the failure fields of the wrapper.
	 */
	private static Logger log = Logger.getLogger(OverdueFlDtoServiceProducer.class);

	/**
	 * Spring injects this field; every operation in the class reaches storage only through this
	 * service.
	 */
	@Autowired
	private OverdueFlService overdueFlService;

    @Override
    public String save(String userInfo, String saveJson) {
    	// The wrapper starts empty: the try block fills it on success, the catch block on failure,
    	// and it is serialized after either path.
    	DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
    	try {
    		OverdueFl overdueFl = JacksonUtils.fromJson(saveJson, OverdueFl.class);
    		overdueFlService.save(overdueFl);
    		// Serializes the same instance that was handed to the service, so the result carries
    		// whatever state that object holds after save returns.
    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(overdueFl));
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
    		OverdueFl overdueFl = JacksonUtils.fromJson(updateJson, OverdueFl.class);
    		// The count returned by the service is serialized on its own as the result, with no
    		// entity data.
    		int updateCount = overdueFlService.update(overdueFl);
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
    		OverdueFl overdueFl = JacksonUtils.fromJson(deleteJson, OverdueFl.class);
    		// Only the id of the parsed entity reaches the service; every other field in
    		// deleteJson is ignored.
    		int updateCount = overdueFlService.deleteObjectById(overdueFl.getId());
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
    		// For null, empty or whitespace-only input nothing is deleted, and this method returns
    		// the wrapper without setting its result, sucess or msg.
    		if(StringUtils.isNotBlank(deleteJsonList)){
	    		Map<String,Object> paramsMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
	    		// The id value is converted with toString and split on commas, so {"id":"a,b,c"}
	    		// yields [a, b, c]. Trailing empty pieces are dropped by split, spaces around ids
	    		// are kept, and a missing id key throws NullPointerException, which the catch
	    		// reports.
	    		List<String> ids = Arrays.asList(paramsMap.get("id").toString().split(","));
	    		int updateCount = overdueFlService.deleteAllObjectByIds(ids);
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
    		OverdueFl overdueFl = JacksonUtils.fromJson(getJson, OverdueFl.class);
    		// The lookup uses only the id from the parsed entity, and whatever the service returns
    		// is serialized unchanged as the result.
    		OverdueFl result = overdueFlService.getObjectById(overdueFl.getId());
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
			// Non-blank input is parsed into one map that serves both as the query filter and as
			// the carrier of start and limit; blank input falls to the else branch.
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
	    		// start and limit are cast straight to Integer: {"start":0,"limit":20} passes 0
	    		// and 20, a missing key passes null, and a string value such as "20" throws
	    		// ClassCastException into the catch.
	    		Page page = overdueFlService.getPage(paramMap,(Integer)paramMap.get("start"),(Integer)paramMap.get("limit"));
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取分页对象成功!");
			}else{
				// With blank input the service gets an empty filter map and null paging values, so
				// the page bounds are left to the service.
				Page page = overdueFlService.getPage(new HashMap(),null,null);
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
			// Unlike getPage, the map passed here carries no paging values, and every entry it
			// holds is handed on as the filter.
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
	    		List result = overdueFlService.queryList(paramMap);
	    		dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
	    		dubboServiceResultInfo.setSucess(true);
	    		dubboServiceResultInfo.setMsg("获取列表对象成功!");
			}else{
				// Blank input passes null, not an empty map, as the filter; how null is treated is
				// decided by the service.
				List result = overdueFlService.queryList(null);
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
    		OverdueFl overdueFl = JacksonUtils.fromJson(deleteJson, OverdueFl.class);
    		// Follows the same path as deleteObjectById but calls the service's pseudo-delete, and
    		// its returned count becomes the result.
    		int updateCount = overdueFlService.deletePseudoObjectById(overdueFl.getId());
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
	    		// Ids are parsed exactly as in deleteAllObjectByIds, including the blank-input and
	    		// missing-key cases, before the pseudo-delete service method receives them.
	    		List<String> ids = Arrays.asList(paramsMap.get("id").toString().split(","));
	    		int updateCount = overdueFlService.deletePseudoAllObjectByIds(ids);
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
