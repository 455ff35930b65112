/*
 * Exposes calendar basic records as string-in, string-out service calls. Each implemented method
 * parses its JSON argument with JacksonUtils and delegates to the injected CalendarBasicService.
 * queryList also calls CalendarDetailService to attach detail rows. Each implemented method
 * returns a serialized DubboServiceResultInfo envelope holding a success flag, a message, the
 * result as JSON and any exception message; exceptions inside the try are reported in that
 * envelope rather than thrown. The userInfo argument is read by no method here, and saveBatch,
 * updateBatch and getCount return null rather than an envelope.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.CalendarBasicDto;
import com.privivex.platform.flow.dto.CalendarDetailDto;
import com.privivex.platform.flow.dto.service.CalendarBasicDtoServiceCustomer;
import com.privivex.platform.flow.entity.CalendarBasic;
import com.privivex.platform.flow.entity.CalendarDetail;
import com.privivex.platform.flow.service.CalendarBasicService;
import com.privivex.platform.flow.service.CalendarDetailService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
* 日历基本信息表接口实现类
*/
public class CalendarBasicDtoServiceProducer implements CalendarBasicDtoServiceCustomer{

	private static Logger log = Logger.getLogger(CalendarBasicDtoServiceProducer.class);

	/**
	 * Backs every implemented operation; Spring must inject it before any call, or each method
	 * fails inside its try and reports the NullPointerException in the envelope.
	 */
	@Autowired
	private CalendarBasicService calendarBasicService;
	/**
	 * Used only by queryList, to load the detail rows it attaches to the returned DTO.
	 */
	@Autowired
	private CalendarDetailService calendarDetailService;

	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			CalendarBasic calendarBasic = JacksonUtils.fromJson(saveJson, CalendarBasic.class);
			// The instance handed to saveAndUpdateWorkDay is the one serialized on the next line,
			// so whatever state the service leaves on it is what the caller receives.
			this.calendarBasicService.saveAndUpdateWorkDay(calendarBasic);
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(calendarBasic));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("保存对象成功!");
		} catch (Exception e) {
			// Only the exception message is logged, without the stack trace, so a message-less
			// exception leaves "null" in the log.
			log.error("保存对象失败!" + e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("保存对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
        // The envelope is serialized on both the success and the failure path; on failure its
        // result is never set.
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
			CalendarBasic calendarBasic = JacksonUtils.fromJson(updateJson, CalendarBasic.class);
			// The int returned by the service is serialized as a bare JSON number in the result
			// field.
			int result = this.calendarBasicService.update(calendarBasic);
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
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
			CalendarBasic calendarBasic = JacksonUtils.fromJson(deleteJson, CalendarBasic.class);
			// Only the id of the parsed object is used; any other fields in deleteJson are
			// ignored.
			int result = this.calendarBasicService.deleteObjectById(calendarBasic.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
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
			// A blank argument skips the whole branch, so the envelope is returned without its
			// success flag, message or result being set.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Expects a map whose "id" entry holds comma-separated ids: {"id":"a,b,c"} gives
				// ["a","b","c"]. Parts are not trimmed, so "a, b" yields " b". A missing "id" key
				// throws a NullPointerException, which the catch reports as a failure.
				List<String> idList = Arrays.asList(paramMap.get("id").toString().split(","));
				int result = this.calendarBasicService.deleteAllObjectByIds(idList);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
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
			CalendarBasic calendarBasic = JacksonUtils.fromJson(getJson, CalendarBasic.class);
			// Only the id is taken from the parsed request; the service's return value is
			// serialized as is.
			CalendarBasic result = this.calendarBasicService.getObjectById(calendarBasic.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!" + e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(paramater)){
				
				Map paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
				// The whole parameter map, including start and limit, is passed as criteria.
				// Jackson maps small JSON integers to Integer, so {"start":0,"limit":20} works. A
				// missing key passes null, while a quoted value such as "20" is a String, so the
				// cast throws ClassCastException and the call is reported as failed.
				Page page = this.calendarBasicService.getPage(paramMap, (Integer) paramMap.get("start"), (Integer) paramMap.get("limit"));
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");
			}else{
				Map map=new HashMap();
				// With no parameters the service receives an empty criteria map and null paging
				// values.
				Page page = this.calendarBasicService.getPage(map, null, null);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error("获取分页对象失败!" + e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取分页对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(paramater)){
				Map paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
				// delflag is set to false on every query, overwriting any value the caller sent;
				// the same map is reused below for the detail query.
				paramMap.put("delflag",false);
				List<CalendarBasic> basicList = this.calendarBasicService.queryList(paramMap);
				CalendarBasicDto calendarDto = new CalendarBasicDto();
				if(basicList!=null && basicList.size()>0){
					// Only the first matching basic record is used. With no match, an empty
					// CalendarBasicDto is returned and the detail query is skipped.
					CalendarBasic basic = basicList.get(0);
					// Spring's BeanUtils copies properties with matching names and types from the
					// entity to the DTO.
					BeanUtils.copyProperties(basic,calendarDto);
					// Details are fetched with the caller's criteria map plus delflag, not by the
					// id of the basic record just found. A null list would fail the loop, and the
					// catch reports it as a failure.
					List<CalendarDetail> detailList = this.calendarDetailService.queryList(paramMap);
					List<CalendarDetailDto> dataList = new ArrayList<>();
					for(CalendarDetail detail: detailList){
						CalendarDetailDto detailDto = new CalendarDetailDto();
						BeanUtils.copyProperties(detail, detailDto);
						dataList.add(detailDto);
					}
					calendarDto.setDetailList(dataList);
				}
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(calendarDto));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");
			}else{
				CalendarBasicDto calendarBasicDto =new CalendarBasicDto();
				// The service is called with null criteria but its result is discarded, so a blank
				// parameter always yields an empty CalendarBasicDto.
				this.calendarBasicService.queryList(null);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(calendarBasicDto));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("获取列表对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}
 
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			CalendarBasic calendarBasic = JacksonUtils.fromJson(deleteJson, CalendarBasic.class);
			// Takes only the id from the parsed object and returns the service's int count, in the
			// same way as deleteObjectById.
			int result = this.calendarBasicService.deletePseudoObjectById(calendarBasic.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
			dubboServiceResultInfo.setSucess(true);
			dubboServiceResultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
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
				Map paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Ids are parsed as in deleteAllObjectByIds: comma-separated under "id",
				// untrimmed, and a missing key is reported as a failure.
				List<String> idList = Arrays.asList(paramMap.get("id").toString().split(","));
				int result = this.calendarBasicService.deletePseudoAllObjectByIds(idList);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			dubboServiceResultInfo.setSucess(false);
			dubboServiceResultInfo.setMsg("删除更新对象失败!");
			dubboServiceResultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(dubboServiceResultInfo);
	}

}
