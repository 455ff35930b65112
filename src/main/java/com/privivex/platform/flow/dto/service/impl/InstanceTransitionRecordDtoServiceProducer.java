/*
 * Wraps InstanceTransitionRecordService so that transition records can be saved, updated, fetched,
 * listed, paged, and deleted by id or by id list, through both the delete and deletePseudo service
 * methods. Every method works on JSON strings. Input is deserialized with JacksonUtils, the
 * service is called, and its return value goes into a DubboServiceResultInfo envelope with a
 * success flag and a message. That envelope is serialized as the method's return value. Errors
 * never leave an implemented method, because each one's catch block fills the envelope's failure
 * fields instead. Methods are independent and share only the static logger and the injected
 * service.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.InstanceTransitionRecordDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;
import com.privivex.platform.flow.service.InstanceTransitionRecordService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 跳转记录表
 */
public class InstanceTransitionRecordDtoServiceProducer implements InstanceTransitionRecordDtoServiceCustomer {


    /**
     * Only the concatenated message string is passed to error, so exceptions are logged without a
     * stack trace, and a null message appears as null.
     */
    private static Logger log = Logger.getLogger(InstanceTransitionRecordDtoServiceProducer.class);

    /**
     * Filled by Spring field injection; an instance built outside Spring leaves it null, and each
     * method's catch block then reports the resulting NullPointerException as a failure.
     */
    @Autowired
    private InstanceTransitionRecordService instanceTransitionRecordService;

    /**
     * Returns the posted record itself, serialized after the service's save has finished with it,
     * rather than anything save returns.
     */
    public String save(String userInfo, String saveJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        InstanceTransitionRecord instanceTransitionRecord = null;
        try {
            // 保存对象
            instanceTransitionRecord = JacksonUtils.fromJson(saveJson, InstanceTransitionRecord.class);

            instanceTransitionRecordService.save(instanceTransitionRecord);
            resultInfo.setResult(JacksonUtils.toJson(instanceTransitionRecord));
            resultInfo.setSucess(true);
            resultInfo.setMsg("保存对象成功!");
        } catch (Exception e) {
            log.error("保存对象失败!" + e.getMessage());
            resultInfo.setSucess(false);
            resultInfo.setMsg("保存对象失败!");
            resultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(resultInfo);
    }

    public String saveBatch(String userInfo, String saveJsonList) {
        return null;
    }

    public String updateBatch(String userInfo, String updateJsonList) {
        return null;
    }

    /**
     * The service's int return value becomes the result even when it is 0, which is still reported
     * with success true and result "0", so callers must inspect the number itself.
     */
    public String update(String userInfo, String updateJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        int result = 0;
        InstanceTransitionRecord instanceTransitionRecord = null;
        try {
            instanceTransitionRecord = JacksonUtils.fromJson(updateJson, InstanceTransitionRecord.class);
            result = instanceTransitionRecordService.update(instanceTransitionRecord);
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


    /**
     * Deserializes the full record type only to take its id; a body that parses to null makes
     * getId throw, and the call reports failure.
     */
    public String deleteObjectById(String userInfo, String deleteJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        try {
            InstanceTransitionRecord instanceTransitionRecord = JacksonUtils.fromJson(deleteJson, InstanceTransitionRecord.class);
            int result = instanceTransitionRecordService.deleteObjectById(instanceTransitionRecord.getId());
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


    /**
     * The id entry is split on commas without trimming, so {"id":"4, 5"} yields "4" and " 5".
     * String.split also drops trailing empty strings, so "4,5," gives ["4","5"] while ",4" gives
     * ["","4"]. Blank input skips parsing and the service, returning an envelope on which neither
     * result nor the success flag was set.
     */
    @SuppressWarnings("unchecked")
    public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(deleteJsonList)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                // If id is absent, toString on null throws NullPointerException, and the catch
                // block fills the failure fields.
                List<String> list = Arrays.asList(map.get("id").toString().split(","));
                int result = instanceTransitionRecordService.deleteAllObjectByIds(list);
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

    /**
     * Reads only the id from getJson and serializes whatever record the service returns for it,
     * including null.
     */
    @SuppressWarnings("unchecked")
    public String getObjectById(String userInfo, String getJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        InstanceTransitionRecord instanceTransitionRecord = null;
        try {
            instanceTransitionRecord = JacksonUtils.fromJson(getJson, InstanceTransitionRecord.class);
            InstanceTransitionRecord instanceTransitionRecordRes = instanceTransitionRecordService.getObjectById(instanceTransitionRecord.getId());
            resultInfo.setResult(JacksonUtils.toJson(instanceTransitionRecordRes));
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

    /**
     * Non-blank input is used both as the filter and as the paging source, and start and limit
     * remain inside the map passed as the filter. Blank input sends an empty map with null
     * offsets.
     */
    @SuppressWarnings("unchecked")
    public String getPage(String userInfo, String paramater) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        Page page = null;
        //分页查询
        Map<String, Object> map = new HashMap<>();
        try {
            if (StringUtils.isNotBlank(paramater)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(paramater, HashMap.class);
                // start and limit must have deserialized to Integer. Absent keys pass null, and
                // other numeric types throw ClassCastException, which ends in a failure envelope.
                page = instanceTransitionRecordService.getPage(map, (Integer) map.get("start"), (Integer) map.get("limit"));
                resultInfo.setResult(JacksonUtils.toJson(page));
                resultInfo.setSucess(true);
                resultInfo.setMsg("获取分页对象成功!");
            } else {
                page = instanceTransitionRecordService.getPage(new HashMap<>(), null, null);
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

    /**
     * Blank input calls queryList with null rather than an empty map, and any exception the
     * service raises for a null filter is reported as a failure.
     */
    @SuppressWarnings("unchecked")
    public String queryList(String userInfo, String paramater) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        List<InstanceTransitionRecord> list = null;
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(paramater)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(paramater, HashMap.class);
                list = instanceTransitionRecordService.queryList(map);
                resultInfo.setResult(JacksonUtils.toJson(list));
                resultInfo.setSucess(true);
                resultInfo.setMsg("获取列表对象成功!");
            } else {
                list = instanceTransitionRecordService.queryList(null);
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

    @SuppressWarnings("unchecked")
    @Override
    public String getCount(String userInfo, String paramater) {
        return null;
    }


    /**
     * Mirrors deleteObjectById except that it calls deletePseudoObjectById; only the parsed id is
     * sent, and the returned int becomes the result.
     */
    public String deletePseudoObjectById(String userInfo, String deleteJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        try {

            InstanceTransitionRecord instanceTransitionRecord = JacksonUtils.fromJson(deleteJson, InstanceTransitionRecord.class);
            int result = instanceTransitionRecordService.deletePseudoObjectById(instanceTransitionRecord.getId());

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


    /**
     * Builds the id list exactly as deleteAllObjectByIds does, so {"id":"12,13"} gives
     * ["12","13"]. It passes the list to deletePseudoAllObjectByIds in a single call and
     * serializes the int it returns.
     */
    @SuppressWarnings("unchecked")
    public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(deleteJsonList)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                List<String> list = Arrays.asList(map.get("id").toString().split(","));
                int result = instanceTransitionRecordService.deletePseudoAllObjectByIds(list);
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
