/*
 * Exposes the overdue-setting service to remote callers as string-in, string-out methods. Each
 * method that does work parses its JSON argument with JacksonUtils, forwards it to the injected
 * OverdueSettingService, and stores the serialized return value as the result of a
 * DubboServiceResultInfo. That envelope is then serialized and returned. Exceptions in these
 * methods are caught and logged, and reported through a false success flag plus the exception
 * message rather than rethrown. The class holds no state besides the logger and the injected
 * service.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.OverdueSettingDtoServiceCustomer;
import com.privivex.platform.flow.entity.OverdueSetting;
import com.privivex.platform.flow.service.OverdueSettingService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * OVERDUE_SETTING(逾期定义表)表映射类(OverdueSetting)Dto服务提供者
 *
 */
public class OverdueSettingDtoServiceProducer implements OverdueSettingDtoServiceCustomer{

	/**
	 * Only e.getMessage() is logged, so stack traces are not recorded in the catch blocks below.
	 */
	private static Logger log = Logger.getLogger(OverdueSettingDtoServiceProducer.class);

	/**
	 * Injected by Spring; every operation that does work delegates to this service instance.
	 */
	@Autowired
	private OverdueSettingService overdueSettingService ;

	/**
	 * 保存对象(OverdueSetting)
	 * 		json格式如下：{"id":"***","entityName":"***"}
	 * @param userInfo		当前人员信息
	 * @param saveJson		保存对象
	 * @return
	 */
	@Override
	public String save(String userInfo, String saveJson) {
		// Created before the try so the catch block can fill the same envelope, and a JSON string
		// is always returned even on failure.
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {

			// The whole entity is bound from the JSON; fields absent from the JSON keep whatever
			// default the entity gives them.
			OverdueSetting overdueSetting = JacksonUtils.fromJson(saveJson,OverdueSetting.class);
			
			overdueSettingService.save(overdueSetting);

			// The same instance passed to save is serialized, so the result reflects its state
			// after the service call returns.
			resultInfo.setResult(JacksonUtils.toJson(overdueSetting));
			resultInfo.setSucess(true);
			resultInfo.setMsg("保存对象成功!");
		} catch (Exception e) {
			log.error("保存对象失败!"+e.getMessage());
			resultInfo.setSucess(false);
			resultInfo.setMsg("保存对象失败!");
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

    /**
	 * 批量保存对象
	 * @param userInfo		用户信息	
	 * @param saveJsonList  批量对象json数组
	 * @return
	 */
	@Override
	public String saveBatch(String userInfo, String saveJsonList) {
		return null;
	}

    /**
	 * 批量更新对象
	 * @param userInfo			用户信息
	 * @param updateJsonList         批量对象json数组
	 * @return
	 */
	@Override
	public String updateBatch(String userInfo, String updateJsonList) {
		return null;
	}

	/**
	 * 更新对象(OverdueSetting)
	 * 		json格式如下：{"id":"***","entityName":"***"}
	 * @param userInfo			用户信息
	 * @param updateJson           更新对象
	 * @return
	 */
	@Override
	public String update(String userInfo, String updateJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
		
			// Binding works as in save; the entity's id is what the service gets to locate the
			// row, along with the other bound fields.
			OverdueSetting overdueSetting = JacksonUtils.fromJson(updateJson,OverdueSetting.class);
			
			int result = overdueSettingService.update(overdueSetting);

			// The int from the service is stored as a JSON number, for example 1 becomes the
			// string "1".
			resultInfo.setResult(JacksonUtils.toJson(result));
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
	/**
	 * 删除对象(OverdueSetting)
	 * 		json格式如下：{"id":"主键ID"}
	 * @param userInfo			用户信息
	 * @param deleteJson           删除条件
	 * @return
	 */
	@Override
	public String deleteObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
		
			OverdueSetting overdueSetting = JacksonUtils.fromJson(deleteJson,OverdueSetting.class);
			
			// Only the id is read from the parsed entity; any other fields in deleteJson are
			// ignored.
			int result = overdueSettingService.deleteObjectById(overdueSetting.getId());

			resultInfo.setResult(JacksonUtils.toJson(result));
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
    /**
	 * 批量删除对象(OverdueSetting)
	 * 		json格式如下：{"id":"主键ID1,主键ID2"}
	 * @param userInfo			用户信息
	 * @param deleteJsonList           删除条件
	 * @return
	 */
	@Override
	public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
		
			// For a null or whitespace-only argument nothing is deleted, and the envelope is
			// serialized with none of its fields set here.
			if(StringUtils.isNotBlank(deleteJsonList)){
				
				Map<String,Object> params = JacksonUtils.fromJson(deleteJsonList,HashMap.class);
			
				// The id value is split on commas, so "a,b" gives [a, b] and "a,,b" gives [a, , b]
				// with an empty id; a missing "id" key raises a NullPointerException that the
				// catch reports as a failure.
				List<String> ids = Arrays.asList(params.get("id").toString().split(","));
				
				int result = overdueSettingService.deleteAllObjectByIds(ids);
				
				resultInfo.setResult(JacksonUtils.toJson(result));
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

    /**
	 * 获取单一对象(OverdueSetting)
	 * 		json格式如下：{"id":"***"}
	 * @param userInfo			用户信息
	 * @param getJson           获取条件
	 * @return
	 */
	@Override
	public String getObjectById(String userInfo, String getJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			OverdueSetting overdueSetting = JacksonUtils.fromJson(getJson,OverdueSetting.class);
			
			// Only the id from the request is used, and the service's return value is serialized
			// as is into result.
			OverdueSetting result = overdueSettingService.getObjectById(overdueSetting.getId());

			resultInfo.setResult(JacksonUtils.toJson(result));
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

	/**
	 * 获取OverdueSetting分页数据[*]
	 * 		json格式如下：{"params1":"","params2":"","start":"","limit":""}
	 *              可以为空
	 * @param paramater
	 * @return
	 */
	@Override
	public String getPage(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			// A blank parameter skips parsing and takes the else branch with no filters and no
			// paging bounds.
			if(StringUtils.isNotBlank(paramater)){

				Map<String,Object> params = JacksonUtils.fromJson(paramater,HashMap.class);

				// The casts need Integer values: a quoted number such as "10" throws
				// ClassCastException, which is reported as a failure, while a missing start or
				// limit key passes null.
				Page result = overdueSettingService.getPage(params,(Integer) params.get("start"),(Integer) params.get("limit"));

				resultInfo.setResult(JacksonUtils.toJson(result));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取分页对象成功!");

			} else {

				// An empty map rather than null is passed here, unlike the blank case in
				// queryList.
				Page result = overdueSettingService.getPage(new HashMap<String,Object>(),null,null);

				resultInfo.setResult(JacksonUtils.toJson(result));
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

	/**
	 * 获取OverdueSetting列表数据[*]
	 * 		json格式如下：{"params1":"","params2":""}
	 *              可以为空
	 * @param paramater
	 * @return
	 */
	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			if(StringUtils.isNotBlank(paramater)){

				// All keys of the JSON object, for example {"params1":"x"}, become the filter map
				// passed unchanged to the service.
				Map<String,Object> params = JacksonUtils.fromJson(paramater,HashMap.class);

				List<OverdueSetting> result = overdueSettingService.queryList(params);

				resultInfo.setResult(JacksonUtils.toJson(result));
				resultInfo.setSucess(true);
				resultInfo.setMsg("获取列表对象成功!");

			} else {

				// Null is passed as the filter map when the parameter is blank, so the service
				// must accept a null map here.
				List<OverdueSetting> result = overdueSettingService.queryList(null);

				resultInfo.setResult(JacksonUtils.toJson(result));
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

    /**
	 * 获取OverdueSetting总数[*]
	 * 		json格式如下：{"params1":"","params2":""}
	 *              可以为空
	 * @param paramater
	 * @return
	 */
	@Override
	public String getCount(String userInfo, String paramater) {
		return null;
	}

	/**
	 * 删除对象(OverdueSetting)
	 * 		json格式如下：{"id":"主键ID"}
	 * @param userInfo			用户信息
	 * @param deleteJson           删除条件
	 * @return
	 */
	@Override
	public String deletePseudoObjectById(String userInfo, String deleteJson) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {

			OverdueSetting overdueSetting = JacksonUtils.fromJson(deleteJson,OverdueSetting.class);

			// Same request shape as deleteObjectById, but the service's pseudo-delete variant is
			// called with the id.
			int result = overdueSettingService.deletePseudoObjectById(overdueSetting.getId());

			resultInfo.setResult(JacksonUtils.toJson(result));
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

	/**
	 * 批量删除对象(OverdueSetting)
	 * 		json格式如下：{"id":"主键ID1,主键ID2"}
	 * @param userInfo			用户信息
	 * @param deleteJsonList           删除条件
	 * @return
	 */
	@Override
	public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {

			// As in deleteAllObjectByIds, a blank argument leaves the envelope unfilled and
			// nothing is deleted.
			if(StringUtils.isNotBlank(deleteJsonList)){

				Map<String,Object> params = JacksonUtils.fromJson(deleteJsonList,HashMap.class);

				// Splitting follows the same comma rule as the hard batch delete: "a,b" yields two
				// ids, and a missing "id" key ends in the catch.
				List<String> ids = Arrays.asList(params.get("id").toString().split(","));

				int result = overdueSettingService.deletePseudoAllObjectByIds(ids);

				resultInfo.setResult(JacksonUtils.toJson(result));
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
