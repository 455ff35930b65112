/*
 * Exposes notice-message operations through a string-in, string-out interface. Each working method
 * parses its JSON argument into a SysNoticeMsg or a HashMap, delegates to the injected
 * SysNoticeMsgService, and wraps the outcome in a DubboServiceResultInfo that is serialized back
 * to JSON. Exceptions thrown inside a method's try block are caught and reported in that envelope
 * as success false, with a message and the exception text, instead of reaching the caller. The
 * userInfo/userJson argument is never read by any method. pageQueryByParamMap builds its page
 * locally without calling the service.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.MobileMeetingDto;
import com.privivex.platform.flow.dto.service.MobileMeetingDtoServiceCustomer;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class MobileMeetingDtoServiceProducer  implements MobileMeetingDtoServiceCustomer {

	/**
	 * Shared by every method for the debug trace in save and for the error line in each catch
	 * block.
	 */
	private static Logger log = Logger.getLogger(MobileMeetingDtoServiceProducer.class);


    /**
     * Spring must inject this before any call; if it is missing, the resulting
     * NullPointerException is caught and returned as a failure envelope.
     */
    @Autowired
    private SysNoticeMsgService msgService;


	@Override
	public String save(String userInfo,String saveJson) {
		// Filled on both the success and the failure path, then serialized after the try, so
		// failures inside the try still yield a JSON envelope.
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
	        //1、json转对象
	        SysNoticeMsg sysNoticeMsg = JacksonUtils.fromJson(saveJson,SysNoticeMsg.class);
	        //2、保存对象
			Timestamp sendDate = sysNoticeMsg.getSendDate();
			// A message sent without sendDate is stamped with the current time before it is
			// persisted.
			if(sendDate == null){
				sysNoticeMsg.setSendDate(new Timestamp(System.currentTimeMillis()));
			}

			// Only a missing id is generated, so an id supplied by the caller is kept as is.
			if(sysNoticeMsg.getId()==null){
				sysNoticeMsg.setId(IDGenerator.getUUID());
			}


            // Logged after the defaults are filled, so the trace shows the id and sendDate that
            // will be stored.
            log.debug("\n\n saveAndNotifyOthers() will be called... msg=" + JacksonUtils.toJson(sysNoticeMsg));
            msgService.saveAndNotifyOthers(sysNoticeMsg);
            // The result echoes the message with its generated id and sendDate, so this is how the
            // caller learns them.
            resultInfo.setResult(JacksonUtils.toJson(sysNoticeMsg));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");
		} catch (Exception e) {
			// getMessage() can be null, and string concatenation then logs the text "null".
			log.error( "保存对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		 //3、转换为json返回
        return JacksonUtils.toJson(resultInfo);

	}

	@Override
	public String saveBatch(String userInfo,String saveJsonList) {
		// Callers receive null here rather than a JSON envelope.
		return null;
	}

	@Override
	public String updateBatch(String userInfo,String updateJsonList) {
		return null;
	}

	@Override
	public String update(String userInfo,String updateJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
	        //1、json转对象
	        SysNoticeMsg sysNoticeMsg = JacksonUtils.fromJson(updateJson,SysNoticeMsg.class);
	        //2、更新对象
			int rows = msgService.update(sysNoticeMsg);
			//3、转换为json返回
			resultInfo.setResult(JacksonUtils.toJson(rows));
			// The result is the affected row count serialized as JSON; for example, one updated
			// row gives "1".
			resultInfo.setSucess(true);
			resultInfo.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error( "更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(resultInfo);
	}

	/**
	 * Only the id of the parsed object is used; every other field in deleteJson is ignored.
	 */
	@Override
	public String deleteObjectById(String userInfo,String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
	        //1、json转对象
	        SysNoticeMsg sysNoticeMsg = JacksonUtils.fromJson(deleteJson,SysNoticeMsg.class);
	        //2、删除对象
			int rows = msgService.deleteObjectById(sysNoticeMsg.getId());
			//3、转换为json返回
			resultInfo.setResult(JacksonUtils.toJson(rows));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error( "更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deleteAllObjectByIds(String userInfo,String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// Blank input skips the service call, and no field is set on the returned envelope.
			if(StringUtils.isNotBlank(deleteJsonList)){
				// The input must be a JSON object whose "id" value lists ids separated by commas;
				// a missing "id" causes a NullPointerException, which is reported as a failure.
				Map<String, Object> map= (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList,HashMap.class);
				// For example, {"id":"a,b,c"} becomes the list [a, b, c]; spaces are not trimmed,
				// so "a, b" yields "a" and " b".
				List<String> ids=Arrays.asList(map.get("id").toString().split(","));
				int rows = msgService.deleteAllObjectByIds(ids);
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(rows));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
				}
		} catch (Exception e) {
			log.error( "删除对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getObjectById(String userInfo,String getJson) {
		// The lookup uses only the parsed id, and the result is whatever JacksonUtils produces for
		// the returned object.
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
	        //1、json转对象
	        SysNoticeMsg sysNoticeMsg = JacksonUtils.fromJson(getJson,SysNoticeMsg.class);
	        //2、获得对象
			SysNoticeMsg obj=msgService.getObjectById(sysNoticeMsg.getId());
			//3、转换为json返回
			resultInfo.setResult(JacksonUtils.toJson(obj));
			resultInfo.setSucess(true);
			resultInfo.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error( "获取对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(resultInfo);
	}



	@Override
	public String getPage(String userInfo,String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// start and limit come from the same map and are cast to Integer, so JSON integers
			// work, while string values throw ClassCastException and are reported as a failure.
			if(StringUtils.isNotBlank(paramater)){
				//1.1转内部业务对象的paramaterMap
				Map<String,Object> paramaterMap = (Map<String,Object>) JacksonUtils.fromJson(paramater,HashMap.class);
				//2、获得分页对象
				Page page=msgService.getPage(paramaterMap, (Integer)paramaterMap.get("start"), (Integer)paramaterMap.get("limit"));
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			}else{

				// Blank input requests a page with an empty filter map and null start and limit.
				Page page=msgService.getPage(new HashMap<String, Object>(), null,null);
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error( "获取分页对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取分页对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(resultInfo);
	}


	@Override
	public String queryList(String userInfo,String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(paramater)){
				//1.1转内部业务对象的paramaterMap
				Map<String,Object> paramaterMap = (Map<String,Object>) JacksonUtils.fromJson(paramater,HashMap.class);
				//2、获得列表
				List<SysNoticeMsg> objlist=msgService.queryList(paramaterMap);
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(objlist));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}else{
				// Unlike getPage, blank input passes null rather than an empty map to the service.
				List<SysNoticeMsg> objlist=msgService.queryList(null);
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(objlist));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error( "获取列表对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取列表对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getCount(String userInfo,String paramater) {
		return null;
	}

	@Override
	public String deletePseudoObjectById(String userInfo,String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
	        //1、json转对象
	        SysNoticeMsg sysNoticeMsg = JacksonUtils.fromJson(deleteJson,SysNoticeMsg.class);
	        //2、删除对象
			int rows = msgService.deletePseudoObjectById(sysNoticeMsg.getId());
			//3、转换为json返回
			resultInfo.setResult(JacksonUtils.toJson(rows));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error( "更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deletePseudoAllObjectByIds(String userInfo,String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// The input has the same comma-separated "id" format as deleteAllObjectByIds, and
			// blank input likewise leaves the envelope unset.
			if(StringUtils.isNotBlank(deleteJsonList)){
				Map<String, Object> map= (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList,HashMap.class);
				List<String> ids=Arrays.asList(map.get("id").toString().split(","));
				int rows = msgService.deletePseudoAllObjectByIds(ids);
				//3、转换为json返回
				resultInfo.setResult(JacksonUtils.toJson(rows));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
				}
		} catch (Exception e) {
			log.error( "删除对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String pageQueryByParamMap(String userJson, String paramater) {
		// Writes to standard output rather than the logger.
		System.out.println("pageQueryByParamMap paramater="+paramater);
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			//1.1转内部业务对象的paramaterMap
			Map<String,Object> paramaterMap = (Map<String,Object>) JacksonUtils.fromJson(paramater,HashMap.class);
			// 返回固定的示例数据
			Page page = new Page();
			List<MobileMeetingDto> dataList = new ArrayList<MobileMeetingDto>();
			// Produces ten entries, each with the current time as its meetingDate and a fresh UUID
			// in its mobileUrl, so repeated calls return different links.
			for(int idx=0;idx<10;idx++){
				MobileMeetingDto dto = new MobileMeetingDto();
				dto.setTitle("会议主题内容idx="+idx);
				dto.setUserName("userName"+idx);
				dto.setMeetingDate(new Timestamp(new Date().getTime()));
				String meetingId = IDGenerator.getUUID();
				dto.setMobileUrl("mobile/meeting/meeting_detail.html?meetingId="+meetingId);
				dataList.add(dto);
			}
			page.setList(dataList);
			// The total is fixed at 10 to match the ten entries built above.
			page.setTotal(10);
			//3、转换为json返回
			resultInfo.setResult(JacksonUtils.toJson(page));
			resultInfo.setSucess(true);
			resultInfo.setMsg("获取分页对象成功!");
		} catch (Exception e) {
			log.error( "获取分页对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取分页对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
        return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String queryMeetingDetail(String userJson, String paramaterJson) {
		// Callers receive null here rather than a JSON envelope.
		return null;
	}

	@Override
	public String querySummaryDetail(String userJson, String paramaterJson) {
		return null;
	}






}
