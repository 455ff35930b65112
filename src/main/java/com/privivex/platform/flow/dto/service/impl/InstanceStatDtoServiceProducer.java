/*
 * Turns string-in, string-out calls into InstanceStatService calls for the InstanceStat entity and
 * its usage statistics. Each method parses its JSON argument with JacksonUtils into an entity, an
 * id or a parameter map, and passes that to the injected service. The service's answer is
 * serialized into the result of a DubboServiceResultInfo, and the envelope is then serialized
 * itself, so a caller decodes the outer envelope and then the nested JSON held in its result. The
 * user argument is accepted by every method but never read. The only state is the injected service
 * and the static logger, so calls do not depend on each other's order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceStatDto;
import com.privivex.platform.flow.dto.service.InstanceStatDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceStat;
import com.privivex.platform.flow.service.InstanceStatService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * InstanceStatDtoServiceProducer类 InstanceStatEntity
 * 实体日常维护Service服务接口的实现类
 * 
 * 
 */
public class InstanceStatDtoServiceProducer implements InstanceStatDtoServiceCustomer {

	/**
	 * Apart from saveBatch, updateBatch and getCount, which return null, every public method
	 * returns the JSON of a DubboServiceResultInfo envelope. Exceptions are caught and reported
	 * through its success flag, message and exception text, so callers never see a thrown exception
	 * and must check the flag.
	 */
	private static Logger log = Logger
			.getLogger(InstanceStatDtoServiceProducer.class);
	/**
	 * Filled by Spring field injection. If the producer is built outside a Spring context this
	 * stays null, and any method that reaches a service call then throws a NullPointerException
	 * inside its try block, which comes back as a failed envelope.
	 */
	@Autowired
	private InstanceStatService instanceStatService;

	/**
	 * 
	 * @param userInfo 当前用户信息
	 * @param saveJson 保存对象的JSON格式
	 */
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// If parsing throws, the service is never called and the catch below reports failure.
			InstanceStat instanceStat = JacksonUtils.fromJson(saveJson,
					InstanceStat.class);
			instanceStatService.save(instanceStat);
			// The result is the same entity object that was passed to save, serialized after the
			// call, so any field the service sets on it while saving appears in the reply.
			result.setResult(JacksonUtils.toJson(instanceStat));

			result.setSucess(true);
			result.setMsg("保存对象成功!");
		} catch (Exception e) {
			// Only the message text is logged, without the stack trace, and the same text goes
			// back to the caller as exceptionMsg.
			log.error("保存对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("保存对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		// The envelope is serialized on both the success and the failure path, so the method
		// returns a string either way.
		return JacksonUtils.toJson(result);
	}

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param saveJsonList
	 *            保存对象的JSON格式数组
	 */
	@Override
	public String saveBatch(String userInfo, String saveJsonList) {

		return null;
	}

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param updateJsonList
	 *            更新对象的JSON格式数组
	 */
	@Override
	public String updateBatch(String userInfo, String updateJsonList) {

		return null;
	}

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param updateJson
	 *            更新对象的JSON格式
	 */
	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceStat instanceStat = JacksonUtils.fromJson(updateJson,
					InstanceStat.class);
			// The reply carries only the integer the service returns, serialized as JSON (for
			// example 1 becomes "1"), not the updated entity.
			int updateResult = instanceStatService.update(instanceStat);
			result.setResult(JacksonUtils.toJson(updateResult));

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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param deleteJson
	 *            根据ID删除对象的JSON格式
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceStat instanceStat = JacksonUtils.fromJson(deleteJson,
					InstanceStat.class);
			// Only the id of the parsed object is used, and every other property in deleteJson is
			// ignored; whatever getId() yields is passed on without a check here.
			int updateResult = instanceStatService.deleteObjectById(instanceStat
					.getId());
			result.setResult(JacksonUtils.toJson(updateResult));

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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param deleteJsonList
	 *            删除对象数组的JSON格式
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// For a null, empty or whitespace-only argument nothing is called, and neither result,
			// success flag nor message is set, so the returned envelope carries only the defaults
			// of DubboServiceResultInfo.
			if (StringUtils.isNotBlank(deleteJsonList)) {

				// The argument must be a JSON object whose "id" member holds a comma-separated
				// string, e.g. {"id":"a1,b2,c3"} gives ["a1","b2","c3"]. Parts are not trimmed, so
				// "a1, b2" yields " b2" with a leading space. A missing "id" makes toString()
				// throw a NullPointerException, which the catch reports as failure, and
				// Arrays.asList returns a fixed-size list backed by the split array.
				Map<String, String> parameter = JacksonUtils.fromJson(
						deleteJsonList, HashMap.class);
				// 将数组转换成List
				List<String> list = Arrays.asList(parameter.get("id")
						.toString().split(","));
				// 设置要删除的ids
				int updateResult = instanceStatService
						.deleteAllObjectByIds(list);

				result.setResult(JacksonUtils.toJson(updateResult));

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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param getJson
	 *            获取对象的JSON格式
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceStat instanceStat = JacksonUtils.fromJson(getJson,
					InstanceStat.class);
			// Success is set whenever the lookup returns without throwing, so a caller learns
			// whether a matching row exists only from the content of the nested result.
			InstanceStat getResult = instanceStatService.getObjectById(instanceStat
					.getId());
			result.setResult(JacksonUtils.toJson(getResult));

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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param paramater
	 *            参数
	 */
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			Page<InstanceStat> getPage = null;
			if (StringUtils.isNotBlank(paramater)) {
				// start and limit are cast straight to Integer, so they must arrive as JSON
				// integers; a quoted value such as "0" makes the cast throw, and the catch reports
				// failure. A missing key passes null, and the whole map, start and limit included,
				// also goes to the service as the filter.
				Map<String, Object> paramaterMap = JacksonUtils.fromJson(
						paramater, HashMap.class);
				getPage = instanceStatService.getPage(paramaterMap,
						(Integer) paramaterMap.get("start"),
						(Integer) paramaterMap.get("limit"));

				result.setResult(JacksonUtils.toJson(getPage));
				result.setSucess(true);
				result.setMsg("获取分页对象成功!");
			} else {
				// A blank argument asks for a page with an empty filter map and null start and
				// limit, leaving the handling of absent paging to InstanceStatService.
				getPage = instanceStatService.getPage(
						new HashMap<String, Object>(), null, null);

				result.setResult(JacksonUtils.toJson(getPage));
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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param paramater
	 *            参数
	 */
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			List<InstanceStat> getList = null;
			if (StringUtils.isNotBlank(paramater)) {
				Map<String, Object> paramaterMap = JacksonUtils.fromJson(
						paramater, HashMap.class);
				getList = instanceStatService.queryList(paramaterMap);

				result.setResult(JacksonUtils.toJson(getList));
				result.setSucess(true);
				result.setMsg("获取列表对象成功!");
			} else {
				// Unlike getPage, a blank argument here passes null rather than an empty map, so
				// the service receives no filter object at all.
				getList = instanceStatService.queryList(null);

				result.setResult(JacksonUtils.toJson(getList));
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

	/**
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param paramater
	 *            参数
	 */
	@Override
	public String getCount(String userInfo, String paramater) {

		return null;
	}

	/**
	 * 根据ID做假删除
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param deleteJson
	 *            删除对象的JSON格式
	 */
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			InstanceStat instanceStat = JacksonUtils.fromJson(deleteJson,
					InstanceStat.class);
			// Calls the service's deletePseudoObjectById with the parsed id alone, and as in
			// deleteObjectById the reply is the service's integer, not the entity.
			int updateResult = instanceStatService.deletePseudoObjectById(instanceStat.getId());
			result.setResult(JacksonUtils.toJson(updateResult));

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

	/**
	 * 根据ID做假删除
	 * 
	 * @param userInfo
	 *            当前用户信息
	 * @param deleteJsonList
	 *            删除集合对象的JSON格式
	 */
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {

				// Expects the same "id" format as deleteAllObjectByIds: one comma-separated string
				// split without trimming, while a blank argument leaves the envelope's result,
				// flag and message unset.
				Map<String, String> parameter = JacksonUtils.fromJson(
						deleteJsonList, HashMap.class);
				// 将数组转换成List
				List<String> list = Arrays.asList(parameter.get("id")
						.toString().split(","));
				// 设置要删除的ids
				int updateResult = instanceStatService
						.deletePseudoAllObjectByIds(list);

				result.setResult(JacksonUtils.toJson(updateResult));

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

	/**
	 * 使用次数统计：
	 */
	@Override
	public String statUseTimes(String userJson, String paramater) {

		DubboServiceResultInfo result = new DubboServiceResultInfo();
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> statUseTimesList = null;
			// appId must be a JSON string, since any other JSON type makes the cast throw and ends
			// in the catch. The value "initPage" short-circuits to an empty list without querying
			// the service, so the nested result is "[]" and success is true.
			String appId = (String) params.get("appId");
			if("initPage".equals(appId)){
				statUseTimesList = new ArrayList<InstanceStatDto>();
			}else{
				// Any other appId, including a missing one read as null, sends the full parameter
				// map, appId included, to the service.
				statUseTimesList = instanceStatService.statUseTimes(params);
			}
			
			// 返回结果
			result.setResult(JacksonUtils.toJson(statUseTimesList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	/**
	 * 实例效率统计：
	 */
	@Override
	public String statInstanceEffiency(String userJson, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// The parsed map is forwarded unchanged, and no key is checked or cast here, so any
		// validation of these statistic parameters rests with InstanceStatService.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> statEfficiencyList = instanceStatService
					.statInstanceEffiency(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(statEfficiencyList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	/**
	 * 
	 * 操作次数统计：
	 */
	@Override
	public String statOperateTimes(String userJson, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// Unlike statUseTimes, there is no "initPage" shortcut here, so every call with a parsable
		// argument queries the service.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> statOperateList = instanceStatService
					.statOperateTimes(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(statOperateList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	/**
	 * 
	 * 任务量统计：
	 */
	@Override
	public String statTaskLength(String userJson, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// The returned list is serialized as is; an empty list still counts as success, with "[]"
		// as the nested result.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> statTaskLengthList = instanceStatService
					.statTaskLength(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(statTaskLengthList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String detailInstanceEfficiencyList(String userJson,
			String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// Success means only that the service call and serialization did not throw, so an empty
		// list of rows is reported the same way as a full one.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> efficiencyDetailList = instanceStatService
					.detailInstanceEfficiencyList(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(efficiencyDetailList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String detailOperateTimesList(String userJson, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// Unlike the other statistic and detail methods, the service returns InstanceDto rows
		// rather than InstanceStatDto, so the nested result has the fields of InstanceDto.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceDto> statOperateList = instanceStatService
					.detailOperateTimesList(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(statOperateList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}

	@Override
	public String detailTaskLengthList(String userJson, String paramater) {
		DubboServiceResultInfo result = new DubboServiceResultInfo();
		// If serializing the returned list throws, setResult is never reached and the catch
		// reports failure with no result set.
		try {
			// 转入参数
			Map<String, Object> params = JacksonUtils.fromJson(paramater,
					HashMap.class);
			// 调用统计方法
			List<InstanceStatDto> taskLengthDetailList = instanceStatService
					.detailTaskLengthList(params);
			// 返回结果
			result.setResult(JacksonUtils.toJson(taskLengthDetailList));
			result.setSucess(true);
			result.setMsg("获取列表对象成功!");
		} catch (Exception e) {
			log.error("获取列表对象失败!" + e.getMessage());
			result.setSucess(false);
			result.setMsg("获取列表对象失败!");
			result.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(result);
	}
}
