/*
 * Exposes PcForm persistence as string-in, string-out calls backed by the injected PcFormService.
 * Each implemented method deserializes its JSON argument and calls the matching service method
 * with the entity, its id or a parameter map. It then places the service's answer, re-encoded as
 * JSON, in a new DubboServiceResultInfo that is serialized on return. No state is kept between
 * calls beyond the service reference and the logger, so calls may come in any order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.PcFormDtoServiceCustomer;
import com.privivex.platform.flow.entity.PcForm;
import com.privivex.platform.flow.service.PcFormService;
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
 * class. Exceptions are caught and reported through the sucess flag and exceptionMsg, so a caller
 * must check the flag instead of expecting a throw.
 */
public class PcFormDtoServiceProducer implements
		PcFormDtoServiceCustomer {
	/**
	 * Only e.getMessage() is logged in each catch block, so stack traces do not appear in this
	 * log.
	 */
	private static Logger log = Logger
			.getLogger(PcFormDtoServiceProducer.class);

	/**
	 * Injected by Spring into the field. Without a container it remains null, and every delegating
	 * method then fails inside its try block with a NullPointerException that is reported as a
	 * failure.
	 */
	@Autowired
	private PcFormService pcFormService;

	@Override
	public String save(String userInfo, String saveJson) {

		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();

		try {
			PcForm pcForm = JacksonUtils.fromJson(saveJson, PcForm.class);
			pcFormService.save(pcForm);
			// The form passed to save is serialized after the call, so any state the service gave
			// it, such as generated fields, shows up in the result.
			resultInfo.setResult(JacksonUtils.toJson(pcForm));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");

		} catch (Exception e) {
			log.error("保存对象失败!" + e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}

		// This serialization runs after the try block, so an exception here is not turned into a
		// failure envelope but propagates.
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
			PcForm pcForm = JacksonUtils.fromJson(updateJson, PcForm.class);

			int result = pcFormService.update(pcForm);

			// The affected-row int from the service becomes a bare JSON number such as "1" in the
			// result field.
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
			// The whole form is parsed, but only its id is passed on.
			PcForm entity = JacksonUtils.fromJson(deleteJson, PcForm.class);
			int result = pcFormService.deleteObjectById(entity.getId());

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

			// When deleteJsonList is blank nothing is set on the envelope, so sucess, msg and
			// result keep the DubboServiceResultInfo defaults.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// For {"id":"x,y"} this yields ["x","y"]. No trimming is done, so spaces after
				// commas stay in the ids. A map without an id key throws at toString, and the call
				// is reported as a failure.
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));

				int result = pcFormService.deleteAllObjectByIds(ids);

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
			PcForm pcForm = JacksonUtils.fromJson(getJson, PcForm.class);

			PcForm result = pcFormService.getObjectById(pcForm.getId());

			// The service's answer for the id is serialized as-is; a successful call with no match
			// is still flagged sucess true, since only an exception sets it false.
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
				// start and limit are read from the same map that is passed as the filter. The
				// cast to Integer works when Jackson parsed them as JSON numbers, while a quoted
				// value such as "10" stays a String and throws ClassCastException, reported as a
				// failure. A missing key passes null.
				page = pcFormService.getPage(paramaterMap, (Integer) (paramaterMap.get("start")), (Integer) (paramaterMap.get("limit")));

				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");

			} else {
				// With no parameters the service gets an empty filter and null start and limit.
				page = pcFormService.getPage(new HashMap(), null, null);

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
				list = pcFormService.queryList(paramaterMap);
				resultInfo.setResult(JacksonUtils.toJson(list));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			} else {
				// Here blank input sends null to the service instead of the empty map getPage
				// uses.
				list = pcFormService.queryList(null);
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
			PcForm pcForm= JacksonUtils.fromJson(deleteJson, PcForm.class);
			// Only the id of the parsed form is used, and the service's int return is the result.
			int result = pcFormService.deletePseudoObjectById(pcForm.getId());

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
				// Parses the comma-separated id string exactly as deleteAllObjectByIds does, with
				// the same blank-input and missing-key outcomes.
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));

				int result = pcFormService.deletePseudoAllObjectByIds(ids);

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
