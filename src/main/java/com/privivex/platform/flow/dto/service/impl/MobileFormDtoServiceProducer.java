/*
 * Exposes MobileFormService to remote callers with JSON in and JSON out. Each working method turns
 * the incoming string into a MobileForm or a parameter map through JacksonUtils and invokes the
 * matching service operation. It then wraps the JSON-converted return value in a
 * DubboServiceResultInfo, which is itself serialized to a string. Errors never propagate: the
 * catch blocks record success false, a fixed message and the exception text instead. userInfo is
 * accepted by every method but never read.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.MobileFormDtoServiceCustomer;
import com.privivex.platform.flow.entity.MobileForm;
import com.privivex.platform.flow.service.MobileFormService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Callers have to inspect the serialized success flag, because a parse or service failure still
 * comes back as an ordinary string and not as an exception.
 */
public class MobileFormDtoServiceProducer implements
		MobileFormDtoServiceCustomer {

	/**
	 * Only the catch blocks write to it, and they log the exception message alone.
	 */
	private static Logger log = Logger.getLogger(MobileFormDtoServiceProducer.class);
	
	/**
	 * Spring injects this service; all delegation goes through it, and a missing bean surfaces as
	 * a caught NullPointerException.
	 */
	@Autowired
	private MobileFormService mobileFormService;
	
	/**
	 * The MobileForm built from saveJson is the object the service saves and the object that gets
	 * serialized back, so any fields the service filled in during the save reach the caller.
	 */
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			MobileForm mobileForm = JacksonUtils.fromJson(saveJson, MobileForm.class);
			mobileFormService.save(mobileForm);
			sri.setResult(JacksonUtils.toJson(mobileForm));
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
	 * The result carries the service's int return value as JSON, not the form itself.
	 */
	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			MobileForm mobileForm = JacksonUtils.fromJson(updateJson, MobileForm.class);
			int result = mobileFormService.update(mobileForm);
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
	 * Of the parsed MobileForm only getId() is used, and the rest of the body is ignored.
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			MobileForm mobileForm = JacksonUtils.fromJson(deleteJson, MobileForm.class);
			int result = mobileFormService.deleteObjectById(mobileForm.getId());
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
	 * deleteJsonList must be a JSON object whose id value is a comma-separated list of ids.
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			// With null or blank input nothing is deleted, and the result object goes back without
			// a message or result set here.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// {"id":"f1,f2"} becomes [f1, f2]. Entries are not trimmed, and a missing id key
				// causes a NullPointerException that lands in the catch.
				List<String> idList = Arrays.asList(map.get("id").toString().split(","));
				int result =mobileFormService.deleteAllObjectByIds(idList);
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
	 * Looks the form up by the id parsed from getJson and serializes whatever the service returns.
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			MobileForm mobileForm = JacksonUtils.fromJson(getJson, MobileForm.class);
			MobileForm result = mobileFormService.getObjectById(mobileForm.getId());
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

	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(paramater, HashMap.class);
				// start and limit must deserialize as Integer: a missing key gives null, while a
				// quoted number causes a ClassCastException and a failure result. Both keys also
				// stay in the map passed as filters.
				Page page = mobileFormService.getPage(map,(Integer)map.get("start"),(Integer)map.get("limit"));
				sri.setResult(JacksonUtils.toJson(page));
				sri.setSucess(true);
				sri.setMsg("获取分页对象成功!");
			} else {
				// Blank input requests a page with an empty filter and null start and limit.
				Page page = mobileFormService.getPage(new HashMap<String,Object>(),null,null);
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

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try{
			if(StringUtils.isNotBlank(paramater)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(paramater, HashMap.class);
				List<MobileForm> list = mobileFormService.queryList(map);
				sri.setResult(JacksonUtils.toJson(list));
				sri.setSucess(true);
				sri.setMsg("获取列表对象成功!");
			} else {
				// Unlike getPage, the blank case passes a null filter instead of an empty map.
				List<MobileForm> list = mobileFormService.queryList(null);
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
	 * Same flow as deleteObjectById, except that the parsed id goes to deletePseudoObjectById.
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			MobileForm mobileForm = JacksonUtils.fromJson(deleteJson, MobileForm.class);
			int result = mobileFormService.deletePseudoObjectById(mobileForm.getId());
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
	 * Splits ids the same way as deleteAllObjectByIds and returns the same untouched result on
	 * blank input, but the id list goes to deletePseudoAllObjectByIds.
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo,
			String deleteJsonList) {
		DubboServiceResultInfo sri = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map<String,Object> map = (Map<String,Object>)JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				List<String> idList = Arrays.asList(map.get("id").toString().split(","));
				int result =mobileFormService.deletePseudoAllObjectByIds(idList);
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
