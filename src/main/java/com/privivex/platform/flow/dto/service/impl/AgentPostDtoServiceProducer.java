/*
 * Exposes AgentPost create, read, update, delete and query operations as calls that take and
 * return JSON strings. Each implemented method parses its JSON argument with JacksonUtils and
 * hands the result to the injected AgentPostService. It then wraps the service's answer,
 * serialized back to JSON, in a DubboServiceResultInfo envelope with a success flag and a message,
 * and returns that envelope as JSON. An exception raised inside a method's try block becomes a
 * failure envelope carrying the exception message, so callers check the flag instead of catching.
 * Besides the injected service and the logger, the methods share no state, so they can be called
 * in any order.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.AgentPostDtoServiceCustomer;
import com.privivex.platform.flow.entity.AgentPost;
import com.privivex.platform.flow.service.AgentPostService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class AgentPostDtoServiceProducer implements AgentPostDtoServiceCustomer {

	private static Logger log = Logger.getLogger(AgentPostDtoServiceProducer.class);
	
	/**
	 * Filled by Spring field injection. If the instance is created outside the container this
	 * stays null, and every delegated call then fails inside its try block and yields a failure
	 * envelope.
	 */
	@Autowired
	private AgentPostService agentPostService;
	 
	@Override
	public String save(String userInfo, String saveJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// Malformed JSON throws here and goes straight to the catch, so the service is never
			// called.
			AgentPost agentPost = JacksonUtils.fromJson(saveJson, AgentPost.class);
			agentPostService.save(agentPost);
			// The entity is serialized after the service call, so the reply shows the object as it
			// stands once save returns rather than echoing the input text.
			resultInfo.setResult(JacksonUtils.toJson(agentPost));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");
		} catch (Exception e) {
			// Only the exception message is logged, not the stack trace; the same text is copied
			// into exceptionMsg for the caller.
			log.error("保存对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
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
			AgentPost agentPost = JacksonUtils.fromJson(updateJson, AgentPost.class);
			int i = agentPostService.update(agentPost);
			// The result is the int that update returns, serialized as a bare JSON number; for
			// example, 1 becomes "1".
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("更新对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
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
			// Only the id of the parsed entity is passed on, so other fields in deleteJson are
			// ignored.
			AgentPost agentPost = JacksonUtils.fromJson(deleteJson, AgentPost.class);
			int i = agentPostService.deleteObjectById(agentPost.getId());
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// With blank input this branch is skipped, and the envelope is returned without this
			// method setting success or a message.
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map map =JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Expects a JSON object whose "id" value is a comma-separated string:
				// {"id":"a1,b2"} yields the list [a1, b2]. A missing "id" key throws a
				// NullPointerException, which is reported as a failure. Arrays.asList gives a
				// fixed-size list.
				List<String> ids = Arrays.asList(map.get("id").toString().split(","));
				int i = agentPostService.deleteAllObjectByIds(ids);
				resultInfo.setResult(JacksonUtils.toJson(i));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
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
			AgentPost agentPost = JacksonUtils.fromJson(getJson, AgentPost.class);
			AgentPost agentPostTemp = agentPostService.getObjectById(agentPost.getId());
			resultInfo.setResult(JacksonUtils.toJson(agentPostTemp));
			resultInfo.setSucess(true);
			resultInfo.setMsg("获取对象成功!");
		} catch (Exception e) {
			log.error("获取对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			Page page = null;
			if (StringUtils.isNotBlank(paramater)) {
				Map paramMap  = JacksonUtils.fromJson(paramater, HashMap.class);
				// The whole map, including start and limit, is passed as the filter. The casts
				// need JSON integers: {"start":0,"limit":10} works because Jackson reads small
				// whole numbers as Integer, while "start":"0" throws a ClassCastException and
				// becomes a failure envelope. An absent key passes null.
				page = agentPostService.getPage(paramMap,(Integer)paramMap.get("start"),(Integer)paramMap.get("limit"));
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			} else {
				// Blank input asks for a page with no filters and with null start and limit,
				// leaving the paging choice to the service.
				page = agentPostService.getPage(new HashMap<String,Object>(),null,null);
				resultInfo.setResult(JacksonUtils.toJson(page));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");
			}
		} catch (Exception e) {
			log.error("获取分页对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("获取分页对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(paramater)) {
				Map map =JacksonUtils.fromJson(paramater, HashMap.class);
				List<AgentPost> agentPosts = agentPostService.queryList(map);
				resultInfo.setResult(JacksonUtils.toJson(agentPosts));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			} else {
				// Blank input passes null, not an empty map, as the query parameters.
				List<AgentPost> agentPosts = agentPostService.queryList(null);
				resultInfo.setResult(JacksonUtils.toJson(agentPosts));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");
			}
		} catch (Exception e) {
			log.error("获取列表对象失败!"+e.getMessage());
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
			AgentPost agentPost = JacksonUtils.fromJson(deleteJson, AgentPost.class);
			// Same id extraction as deleteObjectById, but delegated to the service's
			// deletePseudoObjectById.
			int i = agentPostService.deletePseudoObjectById(agentPost.getId());
			resultInfo.setResult(JacksonUtils.toJson(i));
			resultInfo.setSucess(true);
			resultInfo.setMsg("删除对象成功!");
		} catch (Exception e) {
			log.error("更新对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if (StringUtils.isNotBlank(deleteJsonList)) {
				Map map =JacksonUtils.fromJson(deleteJsonList, HashMap.class);
				// Same comma-separated "id" parsing and blank-input behaviour as
				// deleteAllObjectByIds.
				List<String> ids = Arrays.asList(map.get("id").toString().split(","));
				int i = agentPostService.deletePseudoAllObjectByIds(ids);
				resultInfo.setResult(JacksonUtils.toJson(i));
				resultInfo.setSucess(true);
				resultInfo.setMsg("删除对象成功!");
			}
		} catch (Exception e) {
			log.error("删除对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("删除更新对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

}
