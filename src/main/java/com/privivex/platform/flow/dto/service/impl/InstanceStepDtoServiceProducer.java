/*
 * Exposes operations on InstanceStep records as methods that take and return JSON strings. Each
 * implemented method parses its argument with JacksonUtils, calls InstanceStepService, and places
 * the outcome in a DubboServiceResultInfo, which is then serialized as the return value. Any
 * exception thrown while parsing or inside the service is caught in the same method. It becomes an
 * envelope with the success flag false, a fixed message and the exception text, so callers read
 * failures from the returned JSON rather than from a thrown exception. Calls share only the static
 * logger and the injected service, and no method depends on another having run first.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.InstanceStepDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceStep;
import com.privivex.platform.flow.service.InstanceStepService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 环节实例表
 */
public class InstanceStepDtoServiceProducer implements InstanceStepDtoServiceCustomer {


    /**
     * Failures are logged by passing only the concatenated message string to error, so no stack
     * trace is recorded and a null exception message is logged as the word null.
     */
    private static Logger log = Logger
            .getLogger(InstanceStepDtoServiceProducer.class);

    /**
     * Injected by Spring field injection; every use sits inside a try block, so an uninjected null
     * service surfaces as a failure envelope instead of a thrown NullPointerException.
     */
    @Autowired
    private InstanceStepService instanceStepService;

    /**
     * The result holds the same InstanceStep object that was handed to the service, serialized
     * after save returns, so it shows that object's state at that point.
     */
    public String save(String userInfo, String saveJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        InstanceStep instanceStep = null;
        try {
            // 保存对象
            instanceStep = JacksonUtils.fromJson(saveJson, InstanceStep.class);
            // If this call throws, the result is never set and only the failure fields of the
            // envelope are filled.
            instanceStepService.save(instanceStep);
            resultInfo.setResult(JacksonUtils.toJson(instanceStep));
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
     * The int returned by the service becomes the result as a bare JSON number, so a return of 1
     * is sent as "1" with the success flag true.
     */
    public String update(String userInfo, String updateJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        int result = 0;
        InstanceStep instanceStep = null;
        try {
            instanceStep = JacksonUtils.fromJson(updateJson, InstanceStep.class);
            result = instanceStepService.update(instanceStep);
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
     * Only the id of the parsed InstanceStep is used and other fields in deleteJson are ignored;
     * if parsing yields null, getId throws and the call reports failure.
     */
    public String deleteObjectById(String userInfo, String deleteJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        try {
            InstanceStep instanceStep = JacksonUtils.fromJson(deleteJson, InstanceStep.class);
            int result = instanceStepService.deleteObjectById(instanceStep.getId());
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
     * Expects a JSON object whose id entry holds comma-separated ids, so {"id":"a,b,c"} becomes
     * the list [a, b, c] passed to the service in one call. Blank input skips parsing and the
     * service, and the envelope is serialized without setSucess or setResult having been called.
     */
    @SuppressWarnings("unchecked")
    public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(deleteJsonList)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                // A missing id key makes map.get return null and toString throw, which the catch
                // handles; the list from Arrays.asList is fixed-size, so adding to or removing
                // from it throws UnsupportedOperationException.
                List<String> list = Arrays.asList(map.get("id").toString().split(","));
                int result = instanceStepService.deleteAllObjectByIds(list);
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
     * As in deleteObjectById, only the id of the parsed object matters, and whatever the service
     * returns for that id is serialized into the result.
     */
    @SuppressWarnings("unchecked")
    public String getObjectById(String userInfo, String getJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        InstanceStep instanceStep = null;
        try {
            instanceStep = JacksonUtils.fromJson(getJson, InstanceStep.class);
            InstanceStep instanceStepRes = instanceStepService.getObjectById(instanceStep.getId());
            resultInfo.setResult(JacksonUtils.toJson(instanceStepRes));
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
     * With non-blank input the parsed map serves both as the filter and as the source of start and
     * limit, so those two keys reach the service inside the filter as well. Blank input sends an
     * empty filter with null paging arguments.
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
                // The casts require start and limit to have been deserialized as Integer. An
                // absent key gives null, and any other type throws ClassCastException, which ends
                // in a failure envelope.
                page = instanceStepService.getPage(map, (Integer) map.get("start"), (Integer) map.get("limit"));
                resultInfo.setResult(JacksonUtils.toJson(page));
                resultInfo.setSucess(true);
                resultInfo.setMsg("获取分页对象成功!");
            } else {
                page = instanceStepService.getPage(new HashMap<>(), null, null);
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
     * Non-blank input is parsed into a filter map; blank input passes null to the service, whereas
     * getPage passes an empty map in the same case.
     */
    @SuppressWarnings("unchecked")
    public String queryList(String userInfo, String paramater) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        List<InstanceStep> list = null;
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(paramater)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(paramater, HashMap.class);
                list = instanceStepService.queryList(map);
                resultInfo.setResult(JacksonUtils.toJson(list));
                resultInfo.setSucess(true);
                resultInfo.setMsg("获取列表对象成功!");
            } else {
                list = instanceStepService.queryList(null);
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
     * Follows the same flow as deleteObjectById but calls deletePseudoObjectById, and the int it
     * returns is serialized as the result.
     */
    public String deletePseudoObjectById(String userInfo, String deleteJson) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        try {

            InstanceStep instanceStep = JacksonUtils.fromJson(deleteJson, InstanceStep.class);
            int result = instanceStepService.deletePseudoObjectById(instanceStep.getId());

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
     * Uses the same id parsing as deleteAllObjectByIds, so {"id":"5,9"} yields ["5","9"] for
     * deletePseudoAllObjectByIds. Blank input again leaves the envelope with neither result nor
     * success set.
     */
    @SuppressWarnings("unchecked")
    public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
        DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
        Map<String, Object> map = null;
        try {
            if (StringUtils.isNotBlank(deleteJsonList)) {
                map = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                List<String> list = Arrays.asList(map.get("id").toString().split(","));
                int result = instanceStepService.deletePseudoAllObjectByIds(list);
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
