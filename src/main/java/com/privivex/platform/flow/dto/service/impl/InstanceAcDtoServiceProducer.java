/*
 * Exposes InstanceAc persistence as a string-in, string-out remote service: each working method
 * parses its JSON argument into an InstanceAc or a HashMap, hands the value to InstanceAcService,
 * and wraps the outcome in a DubboServiceResultInfo that is itself serialized to JSON. The
 * service's own return value (entity, row count, page or list) is serialized separately into the
 * envelope's result field, so callers decode twice. Any exception is caught, logged and reported
 * through the envelope rather than thrown. The userInfo argument is not read by any method here.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.InstanceAcDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceAc;
import com.privivex.platform.flow.service.InstanceAcService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <b>说明:</b> 对应实体类: com.privivex.platform.flow.entity.InstanceAc<br>
 */
public class InstanceAcDtoServiceProducer implements InstanceAcDtoServiceCustomer{

	/**
	 * Shared by all methods; only e.getMessage() is logged, so stack traces are not recorded.
	 */
	private static Logger log = Logger.getLogger(InstanceAcDtoServiceProducer.class);

	/**
	 * Spring-injected delegate that does the actual storage work; every operation in this class
	 * goes through it.
	 */
	@Autowired
	private InstanceAcService instanceAcService;

	@Override
	public String save(String userInfo, String saveJson) {
		// Envelope starts empty; the try block fills it on success and the catch block on failure,
		// and it is serialized in either case.
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// Parse failures, such as malformed JSON, land in the catch block and produce a failed
			// envelope.
			InstanceAc instanceAc = JacksonUtils.fromJson(saveJson, InstanceAc.class);
			instanceAcService.save(instanceAc);
			// The entity object passed to the service is serialized back after save, so the caller
			// receives it as it stands after the call.
			result.setResult(JacksonUtils.toJson(instanceAc));
			result.setSucess(true);
			result.setMsg("保存对象成功!");
		} catch (Exception e) {
			log.error("保存对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("保存对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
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
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceAc instanceAc = JacksonUtils.fromJson(updateJson, InstanceAc.class);
			int row = instanceAcService.update(instanceAc);
			// The affected row count is returned, serialized as JSON text, for example "1".
			result.setResult(JacksonUtils.toJson(row));
			result.setSucess(true);
			result.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("更新对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// Only the id of the parsed entity is used; every other field in deleteJson is
			// ignored.
			InstanceAc instanceAc = JacksonUtils.fromJson(deleteJson, InstanceAc.class);
			int row = instanceAcService.deleteObjectById(instanceAc.getId());
			result.setResult(JacksonUtils.toJson(row));
			result.setSucess(true);
			result.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("删除更新对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// Expects an object whose "id" value is a comma-separated string; if "id" is absent,
			// get returns null and toString throws, which is reported as a failure.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, Object> paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// For example {"id":"a1,b2,c3"} becomes ["a1","b2","c3"]; no trimming is done, so
				// "a1, b2" yields " b2" with a leading space.
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));
				int row = instanceAcService.deleteAllObjectByIds(ids);
				result.setResult(JacksonUtils.toJson(row));
				result.setSucess(true);
				result.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("删除更新对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceAc instanceAc = JacksonUtils.fromJson(getJson, InstanceAc.class);
			InstanceAc objectById = instanceAcService.getObjectById(instanceAc.getId());
			result.setResult(JacksonUtils.toJson(objectById));
			result.setSucess(true);
			result.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
				// The whole map, including start and limit, is passed as the filter. The casts
				// succeed only when start and limit are JSON integers that Jackson reads as
				// Integer; quoted values cause a ClassCastException and a failed envelope, and
				// missing keys pass null.
				Page page = instanceAcService.getPage(paramMap, (Integer) paramMap.get("start"), (Integer) paramMap.get("limit"));
				result.setResult(JacksonUtils.toJson(page));
				result.setSucess(true);
				result.setMsg("获取分页对象成功!");
			} else {
				// With a blank parameter the service gets an empty filter map and null paging
				// bounds.
				Page page = instanceAcService.getPage(new HashMap<String, Object>(), null, null);
				result.setResult(JacksonUtils.toJson(page));
				result.setSucess(true);
				result.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error("获取分页对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取分页对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> paramMap = JacksonUtils.fromJson(paramater, HashMap.class);
				List<InstanceAc> list = instanceAcService.queryList(paramMap);
				result.setResult(JacksonUtils.toJson(list));
				result.setSucess(true);
				result.setMsg("获取列表对象成功!");
			} else {
				// Unlike getPage, a blank parameter passes null to the service rather than an
				// empty map.
				List<InstanceAc> list = instanceAcService.queryList(null);
				result.setResult(JacksonUtils.toJson(list));
				result.setSucess(true);
				result.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}

	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// Same id-only parsing as deleteObjectById, but routed to the service's pseudo delete.
			InstanceAc instanceAc = JacksonUtils.fromJson(deleteJson, InstanceAc.class);
			int row = instanceAcService.deletePseudoObjectById(instanceAc.getId());
			result.setResult(JacksonUtils.toJson(row));
			result.setSucess(true);
			result.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("删除更新对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map<String, Object> paramMap = JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Same comma-splitting of the "id" value as deleteAllObjectByIds, for example
				// "x,y" giving ["x","y"].
				List<String> ids = Arrays.asList(paramMap.get("id").toString().split(","));
				int row = instanceAcService.deletePseudoAllObjectByIds(ids);
				result.setResult(JacksonUtils.toJson(row));
				result.setSucess(true);
				result.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("删除更新对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}
}
