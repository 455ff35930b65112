/*
 * Each call parses its JSON argument into a MonitorPerson or a raw HashMap, hands the extracted
 * id, id list or criteria to the injected MonitorPersonService, and serializes the service's
 * answer into the result field of a new DubboServiceResultInfo. That wrapper is then serialized as
 * the returned string. Calls share no state except the logger and the service, so they need no
 * particular order. Bulk deletes read a comma-separated string from the key id, and paging takes
 * start and limit from the criteria map itself.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.MonitorPersonDtoServiceCustomer;
import com.privivex.platform.flow.entity.MonitorPerson;
import com.privivex.platform.flow.service.MonitorPersonService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Exposes MonitorPersonService to remote callers as JSON in, JSON out. Apart from saveBatch,
 * updateBatch and getCount, which return null, each method wraps its outcome in a
 * DubboServiceResultInfo and returns it serialized, so exceptions come back as sucess=false instead
 * of propagating. userInfo is never read.
 */
public class MonitorPersonDtoServiceProducer implements MonitorPersonDtoServiceCustomer {

/**
 * Only e.getMessage() reaches this logger in the catch blocks below; stack traces are not logged.
 */
private static Logger log = Logger.getLogger(MonitorPersonDtoServiceProducer.class);
	
	/**
	 * Injected by type; all non-null-returning methods depend on it being present.
	 */
	@Autowired
    private MonitorPersonService monitorPersonService;

	/**
	 * Serializes the same MonitorPerson instance after the service call, so anything the service
	 * sets on it is included in result.
	 */
	@Override
	public String save(String userInfo, String saveJson) {		
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			// A parse failure throws before the service is reached and is reported through the
			// catch as sucess=false.
			MonitorPerson monitorPerson = JacksonUtils.fromJson(saveJson, MonitorPerson.class);
			monitorPersonService.save(monitorPerson);
			
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(monitorPerson));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("保存对象成功!");
		}catch(Exception e){			
			log.error("保存对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("保存对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Returns null for every input, with no wrapper, so the caller sees neither success nor
	 * failure.
	 */
	@Override
	public String saveBatch(String userInfo, String saveJsonList) {
		return null;
	}

	/**
	 * Also returns null for every input.
	 */
	@Override
	public String updateBatch(String userInfo, String updateJsonList) {
		return null;
	}

	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorPerson monitorPerson = JacksonUtils.fromJson(updateJson, MonitorPerson.class);
			
			int i = monitorPersonService.update(monitorPerson);
			// The returned count is serialized as a bare JSON number such as "1"; sucess is true
			// even when the count is 0.
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(i));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("更新对象成功!");
		}catch(Exception e){			
			log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Reads only getId() from the parsed entity; other fields in deleteJson have no effect.
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorPerson monitorPerson = JacksonUtils.fromJson(deleteJson, MonitorPerson.class);
			int i = monitorPersonService.deleteObjectById(monitorPerson.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(i));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("删除对象成功!");
		}catch(Exception e){			
			log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("删除更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Input such as {"id":"a,b,c"} yields the list ["a","b","c"] for the service.
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			// Blank input skips the delete and returns a wrapper whose fields this method never
			// set.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);					
				// An absent id key causes a NullPointerException on toString, caught and reported
				// as failure; the list from Arrays.asList is fixed-size.
				List list = Arrays.asList(map.get("id").toString().split(","));
				
				int i = monitorPersonService.deleteAllObjectByIds(list);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(i));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("删除对象成功!");				
			}
		}catch(Exception e){			
			log.error("删除对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("删除更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Uses only the id from getJson and serializes the entity the service returns in place of the
	 * parsed one.
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorPerson monitorPerson = JacksonUtils.fromJson(getJson, MonitorPerson.class);
			
			monitorPerson = monitorPersonService.getObjectById(monitorPerson.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(monitorPerson));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("获取对象成功!");
		}catch(Exception e){			
			log.error("获取对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * The parsed map serves both as query criteria and as the source of start and limit, which
	 * remain in it when it is passed on.
	 */
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map map = JacksonUtils.fromJson(paramater, HashMap.class);
				// start and limit must be JSON integers; a string value throws ClassCastException
				// into the catch, and a missing key yields null.
				Page page = monitorPersonService.getPage(map, (Integer)map.get("start"), (Integer)map.get("limit"));
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");				
			}else{
				// A blank parameter still queries, with an empty map and null start and limit.
				Map map = new HashMap();
				Page page = monitorPersonService.getPage(map, null, null);
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");	
			}
			
		}catch(Exception e){			
			log.error("获取分页对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取分页对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * A blank parameter sends null, not an empty map, to queryList, unlike getPage.
	 */
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map map = JacksonUtils.fromJson(paramater, HashMap.class);				
				List list = monitorPersonService.queryList(map);
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");				
			}else{
				List list = monitorPersonService.queryList(null);
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");	
			}
			
		}catch(Exception e){			
			log.error("获取列表对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取列表对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Always returns null; nothing is counted.
	 */
	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}
	/**
	 * Same as deleteObjectById except that it calls deletePseudoObjectById; only the id is read.
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorPerson monitorPerson = JacksonUtils.fromJson(deleteJson, MonitorPerson.class);
			int i = monitorPersonService.deletePseudoObjectById(monitorPerson.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(i));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("删除对象成功!");
		}catch(Exception e){			
			log.error("更新对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("删除更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	/**
	 * Same parsing and blank-input behaviour as deleteAllObjectByIds, routed to
	 * deletePseudoAllObjectByIds.
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);					
				List list = Arrays.asList(map.get("id").toString().split(","));
				
				int i = monitorPersonService.deletePseudoAllObjectByIds(list);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(i));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("删除对象成功!");				
			}
		}catch(Exception e){			
			log.error("删除对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("删除更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}
	
	
}
