/*
 * Exposes ParticipantScopeVal persistence as string-in, string-out calls. Each implemented method
 * parses its JSON argument with JacksonUtils and hands the entity, its id or a parameter map to
 * the injected ParticipantScopeValService. It then wraps the service's return value, itself
 * JSON-encoded, in the result envelope. Methods share only the injected service and the logger,
 * and each call builds a fresh DubboServiceResultInfo, so the calls need no particular order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.ParticipantScopeValDtoServiceCustomer;
import com.privivex.platform.flow.entity.ParticipantScopeVal;
import com.privivex.platform.flow.service.ParticipantScopeValService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Apart from saveBatch, updateBatch and getCount, which return null, every method takes JSON
 * strings and returns a JSON-serialized DubboServiceResultInfo. userInfo is never read in this
 * class. Failures are caught and reported through the sucess flag and exceptionMsg rather than
 * thrown, so callers must check that flag.
 */
public class ParticipantScopeValDtoServiceProducer implements
		ParticipantScopeValDtoServiceCustomer {
	/**
	 * Shared by every method; the catch blocks log only the exception message, so no stack trace
	 * is written here.
	 */
	private static Logger log = Logger
			.getLogger(ParticipantScopeValDtoServiceProducer.class);

	/**
	 * Set by Spring field injection. If the producer is built outside a container this stays null,
	 * and each delegating method fails with a NullPointerException that its catch block reports as
	 * a failure.
	 */
	@Autowired
	private ParticipantScopeValService participantScopeValService;

	@Override
	public String save(String userInfo, String saveJson) {

		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {
			ParticipantScopeVal participantScopeVal = JacksonUtils.fromJson(saveJson, ParticipantScopeVal.class);
			participantScopeValService.save(participantScopeVal);
			// The result is the same object that was passed to save, serialized after the call, so
			// any fields the service set on it during save appear in the returned JSON.
			resultInfo.setResult(JacksonUtils.toJson(participantScopeVal));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");

		} catch (Exception e) {
			log.error("保存对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		// Serializing the envelope happens outside the try, so an error at this step is not caught
		// and reaches the caller.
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
			ParticipantScopeVal participantScopeVal = JacksonUtils.fromJson(updateJson, ParticipantScopeVal.class);

			int result = participantScopeValService.update(participantScopeVal);

			// The int from the service is serialized alone, so the result field holds a bare JSON
			// number such as "1".
			resultInfo.setResult(JacksonUtils.toJson(result));
			resultInfo.setSucess(true);
			resultInfo.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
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
			// Only the id of the parsed object is read; every other field in deleteJson is
			// ignored.
			ParticipantScopeVal entity = JacksonUtils.fromJson(deleteJson, ParticipantScopeVal.class);
			int result = participantScopeValService.deleteObjectById(entity.getId());

			resultInfo.setResult(JacksonUtils.toJson(result));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	@SuppressWarnings("unchecked")
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {

		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {

			// For blank input no branch runs, and the envelope is returned with sucess, msg and
			// result never set, so they keep the defaults of DubboServiceResultInfo.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Expects input like {"id":"a,b,c"}, giving [a, b, c]. The pieces are not trimmed,
				// so "a, b" yields "a" and " b". A missing id key makes get return null, and the
				// toString call then throws, which the catch reports as a failure. Arrays.asList
				// gives a fixed-size list.
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));

				int result = participantScopeValService.deleteAllObjectByIds(ids);

				resultInfo.setResult(JacksonUtils.toJson(result));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}

		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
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
			ParticipantScopeVal participantScopeVal = JacksonUtils.fromJson(getJson, ParticipantScopeVal.class);

			ParticipantScopeVal result = participantScopeValService.getObjectById(participantScopeVal.getId());

			// Whatever the service returns for the id is serialized unchanged, and sucess is still
			// true, because only an exception marks failure.
			resultInfo.setResult(JacksonUtils.toJson(result));
			resultInfo.setSucess(true);
			resultInfo.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String getPage(String userInfo, String paramater) {

		Page page = null;
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {
			if (StringUtils.isNotBlank(paramater)) {

				Map paramaterMap = JacksonUtils.fromJson(paramater, HashMap.class);
				// The whole map, with start and limit in it, is passed as the filter, and start
				// and limit are also cast to Integer. Jackson reads a JSON number such as 20 into
				// an Integer, but a quoted "20" stays a String and the cast throws a
				// ClassCastException, which is reported as a failure. An absent key passes null.
				page = participantScopeValService.getPage(paramaterMap, (Integer) (paramaterMap.get("start")), (Integer) (paramaterMap.get("limit")));

				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");

			} else {
				// Blank input asks for a page with an empty filter and null start and limit.
				page = participantScopeValService.getPage(new HashMap(), null, null);

				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");

			}

		} catch (Exception e) {
			log.error("获取分页对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取分页对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String queryList(String userInfo, String paramater) {

		List list = null;
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {

			if (StringUtils.isNotBlank(paramater)) {
				Map paramaterMap = JacksonUtils.fromJson(paramater, HashMap.class);
				list = participantScopeValService.queryList(paramaterMap);
				resultInfo.setResult(JacksonUtils.toJson(list));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			} else {
				// Unlike getPage, blank input passes null rather than an empty map, so the service
				// receives null as its filter.
				list = participantScopeValService.queryList(null);
				resultInfo.setResult(JacksonUtils.toJson(list));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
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
			ParticipantScopeVal participantScopeVal= JacksonUtils.fromJson(deleteJson, ParticipantScopeVal.class);
			// Only the parsed id reaches deletePseudoObjectById, and the int it returns becomes
			// the result.
			int result = participantScopeValService.deletePseudoObjectById(participantScopeVal.getId());

			resultInfo.setResult(JacksonUtils.toJson(result));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	@SuppressWarnings("unchecked")
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {

		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {

			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Same id parsing and blank-input behaviour as deleteAllObjectByIds; only the
				// service method that receives the list differs.
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));

				int result = participantScopeValService.deletePseudoAllObjectByIds(ids);

				resultInfo.setResult(JacksonUtils.toJson(result));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}

		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		return JacksonUtils.toJson(resultInfo);
	}


}
