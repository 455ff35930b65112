/*
 * Each remote call follows one path: JacksonUtils parses the incoming JSON string into a MonitorFl
 * entity or a raw HashMap, the extracted values go to the injected MonitorFlService, and the
 * service's answer is serialized into the result field of a new DubboServiceResultInfo, which is
 * then serialized again as the return value. Calls share no state beyond the logger and the
 * injected service, so they can be made in any order. The delete-by-ids methods expect a
 * comma-separated id string under the key id. The paging method reads start and limit from the
 * same map it passes as filter criteria.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.MonitorFlDto;
import com.privivex.platform.flow.dto.service.MonitorFlDtoServiceCustomer;
import com.privivex.platform.flow.entity.MonitorFl;
import com.privivex.platform.flow.service.MonitorFlService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Exposes MonitorFlService to remote callers as JSON in, JSON out. Apart from saveBatch,
 * updateBatch and getCount, which return null, each method wraps its outcome in a
 * DubboServiceResultInfo and returns it serialized, so an exception never reaches the caller; it
 * comes back as sucess=false with the exception message. The userInfo argument is not read by any
 * method here.
 */
public class MonitorFlDtoServiceProducer implements MonitorFlDtoServiceCustomer {

/**
 * Shared by all instances; each catch block logs only the exception message, so the stack trace is
 * not written to this log.
 */
private static Logger log = Logger.getLogger(MonitorFlDtoServiceProducer.class);
	
	/**
	 * Spring fills this field by type; every working method below delegates to it, so it must be
	 * injected before any call.
	 */
	@Autowired
    private MonitorFlService monitorFlService;

	/**
	 * The entity is serialized after monitorFlService.save has run, so any fields the service sets
	 * on this same object appear in the result.
	 */
	@Override
	public String save(String userInfo, String saveJson) {		
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			// Malformed or mismatched JSON throws here and lands in the catch, giving sucess=false
			// without any service call.
			MonitorFl monitorFl = JacksonUtils.fromJson(saveJson, MonitorFl.class);
			monitorFlService.save(monitorFl);
			
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(monitorFl));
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
	 * Returns null rather than a serialized wrapper, so the caller gets no sucess flag or message
	 * from this method.
	 */
	@Override
	public String saveBatch(String userInfo, String saveJsonList) {
		return null;
	}

	/**
	 * Like saveBatch, returns null for every input.
	 */
	@Override
	public String updateBatch(String userInfo, String updateJsonList) {
		return null;
	}

	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorFl monitorFl = JacksonUtils.fromJson(updateJson, MonitorFl.class);
			
			int i = monitorFlService.update(monitorFl);
			// The service's int, e.g. 1, becomes the JSON text "1" in result; sucess is set true
			// whatever the count, so a count of 0 still reports success.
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
	 * Only the id of the parsed MonitorFl is used; every other field in deleteJson is ignored.
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorFl monitorFl = JacksonUtils.fromJson(deleteJson, MonitorFl.class);
			int i = monitorFlService.deleteObjectById(monitorFl.getId());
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
	 * Expects a JSON object whose id value is a comma-separated string, e.g. {"id":"a,b,c"}, which
	 * becomes the list ["a","b","c"] handed to the service.
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			// On blank input nothing is deleted, and the wrapper is returned with none of its
			// fields set here, so neither sucess nor msg is filled in.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);					
				// A missing id key makes map.get return null and toString throw
				// NullPointerException, which the catch turns into sucess=false. Arrays.asList
				// gives a fixed-size list backed by the split array.
				List list = Arrays.asList(map.get("id").toString().split(","));
				
				int i = monitorFlService.deleteAllObjectByIds(list);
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
	 * Only the id of getJson is read.
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorFl monitorFl = JacksonUtils.fromJson(getJson, MonitorFl.class);
			
			// The entity returned by the service replaces the parsed one, and it is what gets
			// serialized.
			monitorFl = monitorFlService.getObjectById(monitorFl.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(monitorFl));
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
	 * start and limit are read from the same map that is passed as criteria, so the service still
	 * receives them as map entries.
	 */
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map map = JacksonUtils.fromJson(paramater, HashMap.class);
				// The casts need JSON integers; a value sent as a string such as "10" throws
				// ClassCastException, which is caught as a failure, while an absent key casts to
				// null and passes null on.
				Page page = monitorFlService.getPage(map, (Integer)map.get("start"), (Integer)map.get("limit"));
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");				
			}else{
				// Blank input still runs a query: an empty criteria map with null start and limit
				// goes to the service.
				Map map = new HashMap();
				Page page = monitorFlService.getPage(map, null, null);
				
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
	 * Unlike getPage, a blank parameter passes null rather than an empty map, so the service must
	 * accept a null criteria map.
	 */
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map map = JacksonUtils.fromJson(paramater, HashMap.class);				
				List list = monitorFlService.queryList(map);
				
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");				
			}else{
				List list = monitorFlService.queryList(null);
				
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
	 * Returns null for every input; no count is computed here.
	 */
	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}
	/**
	 * Follows the same path as deleteObjectById but calls the service's deletePseudoObjectById;
	 * only the id field of deleteJson is read.
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			MonitorFl monitorFl = JacksonUtils.fromJson(deleteJson, MonitorFl.class);
			int i = monitorFlService.deletePseudoObjectById(monitorFl.getId());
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
	 * Mirrors deleteAllObjectByIds, including the comma split of the id value and the untouched
	 * wrapper on blank input, but routes to deletePseudoAllObjectByIds.
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);					
				List list = Arrays.asList(map.get("id").toString().split(","));
				
				int i = monitorFlService.deletePseudoAllObjectByIds(list);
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
	 * There is no blank check, so an empty or null parameter goes straight to
	 * JacksonUtils.fromJson, and how that call behaves decides the outcome. The service returns
	 * MonitorFlDto rows, which are serialized as the result list.
	 */
	@Override
	public String queryMonitorFlowList(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try{
			// Because the target class is the raw HashMap, the values are whatever JSON types
			// Jackson produced, despite the String declaration; they are passed to the service
			// unchanged.
			Map<String,String> map = JacksonUtils.fromJson(paramater, HashMap.class);					
			List<MonitorFlDto> list = monitorFlService.queryMonitorFlowList(map);
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("获取列表对象成功!");				
			
		}catch(Exception e){			
			log.error("获取列表对象失败!"+e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取列表对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}
	
}
