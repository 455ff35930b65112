/*
 * Exposes calendar detail operations as string-in, string-out service methods: each one parses its
 * JSON argument with JacksonUtils, calls CalendarDetailService, and returns a
 * DubboServiceResultInfo serialized back to JSON. Any exception thrown inside a method's try block
 * is logged and turned into a result with the success flag false and the exception text, rather
 * than reaching the caller. None of the methods reads the user argument it receives. initData also
 * uses CalendarBasicService: it rebuilds the yearly basic rows first and then the day-level detail
 * rows for the same year range.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.CalendarDetailDtoServiceCustomer;
import com.privivex.platform.flow.entity.CalendarBasic;
import com.privivex.platform.flow.entity.CalendarDetail;
import com.privivex.platform.flow.service.CalendarBasicService;
import com.privivex.platform.flow.service.CalendarDetailService;
import com.privivex.platform.flow.utils.CalenderUtils;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class CalendarDetailDtoServiceProducer implements CalendarDetailDtoServiceCustomer {
    private static Logger log = Logger.getLogger(CalendarDetailDtoServiceProducer.class);
    @Autowired
    private CalendarDetailService calendarDetailService;
    @Autowired
    private CalendarBasicService calendarBasicService;
    
    @Override
    public String save(String userInfo, String saveJson) {
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            @SuppressWarnings("unchecked")
			List<CalendarDetail> detailList = JacksonUtils.fromJson(saveJson, ArrayList.class,CalendarDetail.class);
            calendarDetailService.updateDetailList(detailList);
            // The result is the deserialized list itself, serialized again after updateDetailList
            // returns, not a count of changed rows.
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(detailList));
            dubboServiceResultInfo.setSucess(true);
            dubboServiceResultInfo.setMsg("保存对象成功!");
        } catch (Exception e) {
            log.error("保存对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("保存对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized outside the try, so success and failure both return the same
        // JSON shape, differing only in flag, message, result and exception text.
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
            CalendarDetail calendarDetail = JacksonUtils.fromJson(updateJson, CalendarDetail.class);
            // The service's int return value is serialized as the result, so a call that reports
            // one changed row yields the string "1".
            int result = calendarDetailService.update(calendarDetail);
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

    @SuppressWarnings("null")
	@Override
    public String deleteObjectById(String userInfo, String deleteJson) {
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            CalendarDetail calendarDetail = JacksonUtils.fromJson(deleteJson, CalendarDetail.class);
            // Only the id of the parsed object is used, so deleteJson may carry just an id field;
            // a missing id passes null on to the service.
            int result = calendarDetailService.deleteObjectById(calendarDetail.getId());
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

    @SuppressWarnings("null")
	@Override
    public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            // A blank argument skips the whole body: no service call is made and neither the
            // success flag nor a message is set, so the returned JSON holds the result object's
            // default values.
            if (StringUtils.isNotBlank(deleteJsonList)){
            	@SuppressWarnings("unchecked")
				Map<String, Object> map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
            	// The "id" entry is one comma-separated string, so {"id":"a,b,c"} becomes
            	// ["a","b","c"]; spaces are kept, so "a, b" gives "a" and " b". A missing "id" key
            	// throws NullPointerException here, which the catch turns into a failure result.
            	List<String> list = Arrays.asList(map.get("id").toString().split(","));
            	int result = calendarDetailService.deleteAllObjectByIds(list);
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
            CalendarDetail calendarDetail = JacksonUtils.fromJson(getJson, CalendarDetail.class);
            CalendarDetail result = calendarDetailService.getObjectById(calendarDetail.getId());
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

    @SuppressWarnings("null")
	@Override
    public String getPage(String userInfo, String paramater) {
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            if (StringUtils.isNotBlank(paramater)){
            	@SuppressWarnings("unchecked")
            	Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
                // The same map serves both as the filter and as the source of the paging values.
                // start and limit are cast to Integer, so JSON numbers such as
                // {"start":0,"limit":20} work, while quoted values like "0" throw
                // ClassCastException and end in a failure result; absent keys pass null, as in the
                // blank case below.
                Page result = calendarDetailService.getPage(map, (Integer)map.get("start"), (Integer)map.get("limit"));
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
                dubboServiceResultInfo.setSucess(true);
            	dubboServiceResultInfo.setMsg("获取分页对象成功!");
            }
            else{
            	// A blank parameter means no filter: an empty map and null start and limit go to
            	// the service.
            	Page result = calendarDetailService.getPage(new HashMap<String, Object>(), null, null);
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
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

    @SuppressWarnings("null")
	@Override
    public String queryList(String userInfo, String paramater) {
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            if (StringUtils.isNotBlank(paramater)){
            	@SuppressWarnings("unchecked")
            	Map<String, Object> map = JacksonUtils.fromJson(paramater, HashMap.class);
            	List<CalendarDetail> result = calendarDetailService.queryList(map);
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
                dubboServiceResultInfo.setSucess(true);
            	dubboServiceResultInfo.setMsg("获取列表对象成功!");
            }
            else{
            	// Unlike getPage, a blank parameter here sends null rather than an empty map, so
            	// the service receives a null filter.
            	List<CalendarDetail> result = calendarDetailService.queryList(null);
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(result));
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
	            CalendarDetail calendarDetail = JacksonUtils.fromJson(deleteJson, CalendarDetail.class);
	            // Same id-only contract as deleteObjectById, but the id goes to the service's
	            // pseudo-delete variant.
	            int result = calendarDetailService.deletePseudoObjectById(calendarDetail.getId());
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

	@SuppressWarnings("null")
	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
            if (StringUtils.isNotBlank(deleteJsonList)){
        	@SuppressWarnings("unchecked")
			Map<String, Object> map = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
        	// Same comma split of the "id" string as in deleteAllObjectByIds, with the same
        	// blank-input and missing-key behaviour.
        	List<String> list = Arrays.asList(map.get("id").toString().split(","));
        	int result = calendarDetailService.deletePseudoAllObjectByIds(list);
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
	public String initData(String userJson, String initDataJson) {
    	DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        try {
        		@SuppressWarnings("unchecked")
        		Map<String,Integer> map = JacksonUtils.fromJson(initDataJson, HashMap.class);
        		Integer startYear = map.get("startYear");
        		Integer endYear = map.get("endYear");
        		// The range is read before this delete: a value that is not a JSON number already
        		// fails the cast above, and a missing key leaves the delete's range empty (only rows
        		// marked deleted go) before unboxing fails in the loops below. This method does not
        		// undo earlier steps when a later one throws.
        		calendarBasicService.deleteDataForInitAction(map);
            	// The range is inclusive at both ends: startYear y and endYear y+2 create three
            	// basic rows, for y, y+1 and y+2; if endYear is below startYear the loop runs zero
            	// times.
            	for (int i = startYear; i <= endYear; i++) {
					CalendarBasic basic = new CalendarBasic();
					basic.setYear(i);
					// Every generated year gets the same fixed work-day string and the same 09:00
					// to 18:00 hours; nothing in initDataJson changes them.
					basic.setWorkDay("2,3,4,5,6");
					basic.setStartTime("09:00");
					basic.setEndTime("18:00");
					//初始化的时候，重新增加每台基础数据
					basic.setId(IDGenerator.getUUID());  //设置主键
					// A fresh UUID and delflag false make each saved row a new, live record
					// instead of one tied to the rows just deleted.
					basic.setDelflag(false); //设置是否删除
					calendarBasicService.save(basic);
				}
            	// Detail rows are cleared only after all basic rows for the range are saved, using
            	// the same map and therefore the same year range.
            	calendarDetailService.deleteDataForInitAction(map);
            	for (int i = startYear; i <= endYear; i++) {
					CalenderUtils dataUtils =  new CalenderUtils(i);
					// CalenderUtils builds the full list of detail entries for year i; each entry
					// then gets its own id and is saved with a separate call, one row per entry.
					List<CalendarDetail> detailList = dataUtils.getTotalDetailListFromYear();
					//初始化的时候，重新增加每台基础数据
					for(CalendarDetail detail: detailList){
						detail.setId(IDGenerator.getUUID());  //设置主键
						detail.setDelflag(false); //设置是否删除
						calendarDetailService.save(detail);
					}
				}
                // No result payload is set on success, so the caller only receives the flag and
                // the message.
                dubboServiceResultInfo.setSucess(true);
                dubboServiceResultInfo.setMsg("保存对象成功!");
        } catch (Exception e) {
            log.error("保存对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("保存对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(dubboServiceResultInfo);
	}
}
