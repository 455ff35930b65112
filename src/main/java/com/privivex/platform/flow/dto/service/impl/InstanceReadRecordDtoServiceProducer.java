/*
 * Exposes instance read-record operations through a string-in, string-out service interface. Each
 * method parses its JSON argument with JacksonUtils into an InstanceReadRecord or a HashMap and
 * calls the injected InstanceReadRecordService. It then puts the serialized outcome into a
 * DubboServiceResultInfo, which is itself serialized to JSON and returned. On success the envelope
 * gets a true flag and a message; caught exceptions instead set the flag false and copy the
 * exception message. No state is shared between calls apart from the injected service and the
 * logger.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.InstanceReadRecordDto;
import com.privivex.platform.flow.dto.service.InstanceReadRecordDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceReadRecord;
import com.privivex.platform.flow.service.InstanceReadRecordService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class InstanceReadRecordDtoServiceProducer implements
		InstanceReadRecordDtoServiceCustomer {

	/**
	 * Used only in the catch blocks, and it logs just the exception message text, not the stack
	 * trace.
	 */
	private static Logger log = Logger
			.getLogger(InstanceReadRecordDtoServiceProducer.class);

	/**
	 * Injected by Spring, so it must be set before any method runs; every operation delegates to
	 * it.
	 */
	@Autowired
	private InstanceReadRecordService instanceReadRecordService;

	/**
	 * This method has no try/catch, so an exception from the service or from serialization reaches
	 * the caller instead of being turned into a failure envelope.
	 */
	@Override
	public String queryRecord(String userInfo, String instanceId) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();

		List<InstanceReadRecordDto> list = instanceReadRecordService
				.queryRecord(instanceId);
		// The list is serialized here and again inside the envelope on return, so the result field
		// holds a JSON string nested in JSON, and a client must decode twice.
		String resultJson = JacksonUtils.toJson(list);
		dubboServiceResultInfo.setResult(resultJson);
		dubboServiceResultInfo.setSucess(true);
		return JacksonUtils.toJson(dubboServiceResultInfo);
	}

	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			// Only this parse and the service call can fail here; either failure lands in the
			// catch below.
			InstanceReadRecord instanceReadRecord = JacksonUtils.fromJson(
					saveJson, InstanceReadRecord.class);
			instanceReadRecordService.save(instanceReadRecord);
			// The record is serialized after the service call, so the result shows the object's
			// state at that point, including anything the service set on it.
			dubboServiceResultInfo.setResult(JacksonUtils
					.toJson(instanceReadRecord));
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
			InstanceReadRecord instanceReadRecord = JacksonUtils.fromJson(
					updateJson, InstanceReadRecord.class);
			// The result is the integer count from the service, serialized as JSON, for example
			// the text 1 when one row changed.
			int num = instanceReadRecordService.update(instanceReadRecord);
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(num));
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
			// Only the id of the parsed record is used; any other fields in the JSON are ignored.
			InstanceReadRecord instanceReadRecord = JacksonUtils.fromJson(
					deleteJson, InstanceReadRecord.class);
			int num = instanceReadRecordService
					.deleteObjectById(instanceReadRecord.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(num));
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
			// A blank or null argument skips everything, and the envelope is returned with none of
			// its fields set by this method.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, Object> searchMap = JacksonUtils.fromJson(
						deleteJsonList, HashMap.class);
				// The id value is read as text and split on commas, so {"id":"a,b,c"} gives the
				// list [a, b, c]. If the id key is missing, get returns null and toString throws,
				// and the catch produces a failure envelope.
				List<String> ids = Arrays.asList(searchMap.get("id")
						.toString().split(","));
				int num = instanceReadRecordService.deleteAllObjectByIds(ids);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(num));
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
			InstanceReadRecord instanceReadRecord = JacksonUtils.fromJson(
					getJson, InstanceReadRecord.class);
			InstanceReadRecord result = instanceReadRecordService
					.getObjectById(instanceReadRecord.getId());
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
			// A blank parameter goes to the else branch, which asks for a page with an empty
			// criteria map and null start and limit.
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> searchMap = JacksonUtils.fromJson(
						paramater, HashMap.class);
				// The casts need start and limit as JSON integers. A value sent as a string such
				// as "0" causes a ClassCastException, which the catch turns into a failure
				// envelope. A missing key passes null.
				Page page = instanceReadRecordService.getPage(searchMap,
						(Integer) searchMap.get("start"),
						(Integer) searchMap.get("limit"));
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取分页对象成功!");
			} else {
				Page page = instanceReadRecordService.getPage(
						new HashMap<String, Object>(), null, null);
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
			// Unlike getPage, the blank branch here passes null to the service, not an empty map.
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> searchMap = JacksonUtils.fromJson(
						paramater, HashMap.class);
				// The whole parsed map, including any keys the service does not use, is handed
				// over as criteria.
				List list = instanceReadRecordService.queryList(searchMap);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
				dubboServiceResultInfo.setSucess(true);
				dubboServiceResultInfo.setMsg("获取列表对象成功!");
			} else {
				List list = instanceReadRecordService.queryList(null);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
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
	/**
	 * Like deleteObjectById, this uses only the id from the parsed record. It returns the
	 * service's integer count as the result.
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			InstanceReadRecord instanceReadRecord = JacksonUtils.fromJson(
					deleteJson, InstanceReadRecord.class);
			int num = instanceReadRecordService
					.deletePseudoObjectById(instanceReadRecord.getId());
			dubboServiceResultInfo.setResult(JacksonUtils.toJson(num));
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

	/**
	 * Id parsing matches deleteAllObjectByIds: the id value is split on commas, a missing key
	 * fails inside the catch, and a blank argument returns the untouched envelope.
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo,
			String deleteJsonList) {
		DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, Object> searchMap = JacksonUtils.fromJson(
						deleteJsonList, HashMap.class);
				// For {"id":"x"} with no comma, this gives a single-element list [x].
				List<String> ids = Arrays.asList(searchMap.get("id")
						.toString().split(","));
				int num = instanceReadRecordService
						.deletePseudoAllObjectByIds(ids);
				dubboServiceResultInfo.setResult(JacksonUtils.toJson(num));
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
