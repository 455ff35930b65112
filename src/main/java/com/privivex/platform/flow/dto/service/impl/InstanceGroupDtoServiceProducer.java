/*
 * Exposes operations on InstanceGroup records as calls that take and return strings. Each working
 * method parses JSON arguments, calls the injected InstanceGroupService, and returns a serialized
 * DubboServiceResultInfo holding a success flag, a message, result text and, on failure, the
 * exception message. Single-record calls read an InstanceGroup from JSON and mostly use only its
 * id, batch deletes read a comma-separated "id" string from a map, and page and list queries
 * forward a condition map. replaceInstanceGroup hands a whole list of groups to the service in one
 * call and returns fixed text instead of data. Any Exception in a working method is caught and
 * reported in the wrapper instead of propagating.
 */
package com.privivex.platform.flow.dto.service.impl;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.service.InstanceGroupDtoServiceCustomer;
import com.privivex.platform.flow.entity.InstanceGroup;
import com.privivex.platform.flow.service.InstanceGroupService;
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
 * <p/>
 * 功能:流程分组表Dto服务生产端
 *
 */
public class InstanceGroupDtoServiceProducer implements InstanceGroupDtoServiceCustomer {
    /**
     * 获取日志类
     */
    private static Logger log = Logger.getLogger(InstanceGroupDtoServiceProducer.class);
    /**
     * 注入服务接口
     */
    @Autowired
    private InstanceGroupService instanceGroupService;

    /**
     * 保存对象
     * @param userInfo 用户登陆信息
     * @param saveJson 单个对象的json对象
     * @return 通用的DubboServiceResultInfo对象的json
     */
    public String save(String userInfo, String saveJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            InstanceGroup instanceGroup = JacksonUtils.fromJson(saveJson, InstanceGroup.class);
            //2.通用保存对象
            instanceGroupService.save(instanceGroup);
            //3.将保存后的对象保存到通用的结果对象当中
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(instanceGroup));
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // This success state is reached only when both the JSON parse and the service save
            // return without throwing. The result above is the group serialized after the save
            // call.
            dubboServiceResultInfo.setMsg("保存对象成功!");
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace. A null message is logged
            // as the text null.
            log.error("保存对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("保存对象失败!");
            // The exception text is returned to the caller together with the fixed failure
            // message.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // This runs outside the try block, so every path returns the wrapper as JSON text.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 批量保存对象
     * @param userInfo 用户登陆信息
     * @param saveJsonList 实体对象List的json
     * @return null
     */
    public String saveBatch(String userInfo, String saveJsonList) {
        return null;
    }
    /**
     * 批量修改对象
     * @param userInfo 用户登陆信息
     * @param updateJsonList 实体对象List的json
     * @return null
     */
    public String updateBatch(String userInfo, String updateJsonList) {
        return null;
    }
    /**
     * 更新单个对象
     * @param userInfo 用户登陆信息
     * @param updateJson 单个对象的json
     * @return 通用的DubboServiceResultInfo对象的json 结果为修改记录条数
     */
    public String update(String userInfo, String updateJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            InstanceGroup instanceGroup = JacksonUtils.fromJson(updateJson, InstanceGroup.class);
            //2.通用更新对象
            int count = instanceGroupService.update(instanceGroup);
            //3.将DAO返回的结果保存到通用的结果对象当中
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(count));
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // The result is the service's int count as JSON text. For example, two affected
            // records give the result string 2. A count of 0 still counts as success.
            dubboServiceResultInfo.setMsg("更新对象成功!");
        } catch (Exception e) {
            log.error("更新对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("更新对象失败!");
            // Parse errors and service errors from the update are reported together here.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过Id删除对象
     * @param userInfo 用户登陆信息
     * @param deleteJson 单个对象的json
     * @return 通用的DubboServiceResultInfo对象的json 结果为修改记录条数
     */
    public String deleteObjectById(String userInfo, String deleteJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            InstanceGroup instanceGroup = JacksonUtils.fromJson(deleteJson, InstanceGroup.class);
            //2.通过Id删除对象
            int count = instanceGroupService.deleteObjectById(instanceGroup.getId());
            //3.将DAO返回的结果保存到通用的结果对象当中
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(count));
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // Only the id of the parsed group is used for the delete, and any other fields are
            // ignored. Any count returned, including 0, is marked as success.
            dubboServiceResultInfo.setMsg("删除对象成功!");
        } catch (Exception e) {
            log.error("更新对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("删除更新对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized on both the success path and the failure path.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过IdList删除对象
     * @param userInfo 用户登陆信息
     * @param deleteJsonList 要删除的子对象Id
     * @return 通用的DubboServiceResultInfo对象的json 结果为修改记录条数
     */
    public String deleteAllObjectByIds(String userInfo, String deleteJsonList) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //如果字符串不为空
            if (StringUtils.isNotBlank(deleteJsonList)) {
                //1.将JSON字符串转换成实体对象
                Map<String, Object> paramMap = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                // The "id" entry is turned into text and split on commas. For example,
                // {"id":"g1,g2"} gives [g1, g2]. A missing id entry makes toString throw on null,
                // which ends in the catch block. The list returned by Arrays.asList is fixed in
                // size.
                List<String> idList = Arrays.asList(paramMap.get("id").toString().split(","));
                //2.通过IdList删除对象
                int count = instanceGroupService.deleteAllObjectByIds(idList);
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(count));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // This is reached only for a non-blank argument. When deleteJsonList is blank the
                // service is never called and the wrapper keeps its default flag and message.
                dubboServiceResultInfo.setMsg("删除对象成功!");
            }
        } catch (Exception e) {
            log.error("删除对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("删除更新对象失败!");
            // A missing id key, bad JSON and service errors all arrive at this one failure result.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过Id获取对象
     * @param userInfo 用户登陆信息
     * @param getJson 单个对象的json
     * @return 通用的DubboServiceResultInfo对象的json 结果为单个对象
     */
    public String getObjectById(String userInfo, String getJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            InstanceGroup instanceGroup = JacksonUtils.fromJson(getJson, InstanceGroup.class);
            //2.通过Id获取对象
            InstanceGroup object = instanceGroupService.getObjectById(instanceGroup.getId());
            //3.将DAO返回的结果保存到通用的结果对象当中
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(object));
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // Success does not depend on the service finding a record. An unknown id still yields
            // success, and the result is the JSON of whatever the service returned.
            dubboServiceResultInfo.setMsg("获取对象成功!");
        } catch (Exception e) {
            log.error("获取对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("获取对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized on every path.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过条件获取分页对象
     * @param userInfo 用户登陆信息
     * @param paramater 条件Map json形式
     * @return 通用的DubboServiceResultInfo对象的json 结果为分页对象 Page
     */
    public String getPage(String userInfo, String paramater) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //如果字符串不为空
            if (StringUtils.isNotBlank(paramater)) {
                //1.将JSON字符串转换成实体对象
                Map<String, Object> paramMap = (Map<String, Object>) JacksonUtils.fromJson(paramater, HashMap.class);
                //2.获取分页对象
                Page page = instanceGroupService.getPage(paramMap, (Integer) paramMap.get("start"), (Integer) paramMap.get("limit"));
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // The condition map also supplies start and limit, which are cast to Integer. JSON
                // such as {"start":10,"limit":10} passes 10 and 10. An absent key passes null, and
                // a non-integer value such as "10" throws ClassCastException into the catch block.
                dubboServiceResultInfo.setMsg("获取分页对象成功!");
            } else {
                //2.获取分页对象
                Page page = instanceGroupService.getPage(new HashMap<String, Object>(), null, null);
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(page));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // A blank argument sends an empty condition map with null start and limit, so the
                // service decides the default paging.
                dubboServiceResultInfo.setMsg("获取分页对象成功!");
            }
        } catch (Exception e) {
            log.error("获取分页对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("获取分页对象失败!");
            // Errors from parsing, from the casts and from the service all report the paging
            // failure text.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过条件获取列表
     * @param userInfo 用户登陆信息
     * @param paramater 条件Map json形式
     * @return 通用的DubboServiceResultInfo对象的json 结果为列表 List
     */
    public String queryList(String userInfo, String paramater) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //如果字符串不为空
            if (StringUtils.isNotBlank(paramater)) {
                //1.将JSON字符串转换成实体对象
                Map<String, Object> paramMap = (Map<String, Object>) JacksonUtils.fromJson(paramater, HashMap.class);
                //2.获取列表
                List<InstanceGroup> list = instanceGroupService.queryList(paramMap);
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // The parsed map is forwarded whole, so every key in the JSON becomes a query
                // condition for the service.
                dubboServiceResultInfo.setMsg("获取列表对象成功!");
            } else {
                //2.获取列表
                List<InstanceGroup> list = instanceGroupService.queryList(null);
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(list));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // The blank case passes null rather than an empty map, unlike getPage. The
                // service's queryList must therefore handle a null argument.
                dubboServiceResultInfo.setMsg("获取列表对象成功!");
            }
        } catch (Exception e) {
            log.error("获取列表对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("获取列表对象失败!");
            // A list failure fills the same three fields as every other method here.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过条件获取记录条数
     * @param userInfo 用户登陆信息
     * @param paramater 条件Map json形式
     * @return null
     */
    public String getCount(String userInfo, String paramater) {
        return null;
    }
    /**
     * 通过Id伪删除对象
     * @param userInfo 用户登陆信息
     * @param deleteJson 单个对象的json
     * @return 通用的DubboServiceResultInfo对象的json 结果为修改记录条数
     */
    public String deletePseudoObjectById(String userInfo, String deleteJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            InstanceGroup instanceGroup = JacksonUtils.fromJson(deleteJson, InstanceGroup.class);
            //2.通过Id伪删除对象
            int count = instanceGroupService.deletePseudoObjectById(instanceGroup.getId());
            //3.将DAO返回的结果保存到通用的结果对象当中
            dubboServiceResultInfo.setResult(JacksonUtils.toJson(count));
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // This mirrors deleteObjectById but calls the pseudo-delete by id. Success is set for
            // any count, including 0.
            dubboServiceResultInfo.setMsg("删除对象成功!");
        } catch (Exception e) {
            log.error("更新对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("删除更新对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized on both the success path and the failure path.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 通过伪批量IdList删除对象
     * @param userInfo 用户登陆信息
     * @param deleteJsonList 要删除的子对象Id
     * @return 通用的DubboServiceResultInfo对象的json 结果为修改记录条数
     */
    public String deletePseudoAllObjectByIds(String userInfo, String deleteJsonList) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //如果字符串不为空
            if (StringUtils.isNotBlank(deleteJsonList)) {
                //1.将JSON字符串转换成实体对象
                Map<String, Object> paramMap = (Map<String, Object>) JacksonUtils.fromJson(deleteJsonList, HashMap.class);
                // The id string is split on commas just as in deleteAllObjectByIds. Trailing empty
                // pieces are dropped by String.split, so "g1,g2," gives [g1, g2], while an empty
                // middle piece as in "g1,,g2" is kept.
                List<String> idList = Arrays.asList(paramMap.get("id").toString().split(","));
                //2.通过IdList伪删除对象
                int count = instanceGroupService.deletePseudoAllObjectByIds(idList);
                //3.将DAO返回的结果保存到通用的结果对象当中
                dubboServiceResultInfo.setResult(JacksonUtils.toJson(count));
                //4.将成功的标记保存在通用对象当中
                dubboServiceResultInfo.setSucess(true);
                // For a blank argument this branch is skipped. No pseudo-delete happens and no
                // success flag or message is set.
                dubboServiceResultInfo.setMsg("删除对象成功!");
            }
        } catch (Exception e) {
            log.error("删除对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("删除更新对象失败!");
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized whether the call succeeded, failed or was skipped.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
    /**
     * 方法描述：流程分组批量删除，新增，更新方法
     *
     * @param userJson 用户json串
     * @param saveJson 要保存的分组List
     * @return 通用的DubboServiceResultInfo对象的json
     */
    public String replaceInstanceGroup(String userJson, String saveJson) {
        //首先创建通用结果类
        DubboServiceResultInfo dubboServiceResultInfo = new DubboServiceResultInfo();
        //把JSON字符串转换成实体对象
        try {
            //1.将JSON字符串转换成实体对象
            List<InstanceGroup> groupList = (List<InstanceGroup>) JacksonUtils.fromJson(saveJson, ArrayList.class, InstanceGroup.class);
            //2.通用保存对象
            instanceGroupService.replaceInstanceGroup(groupList);
            //3.将结果信息保存到通用的结果对象当中
            dubboServiceResultInfo.setResult("批量修改完成");
            //4.将成功的标记保存在通用对象当中
            dubboServiceResultInfo.setSucess(true);
            // Unlike save, the result here is a fixed status string rather than JSON of the
            // groups. The saved list is not sent back to the caller.
            dubboServiceResultInfo.setMsg("保存对象成功!");
        } catch (Exception e) {
            // The list is parsed inside the try block with InstanceGroup given as the element
            // class. Malformed JSON therefore ends here, as does any error thrown by the service's
            // replace call.
            log.error("保存对象失败!" + e.getMessage());
            dubboServiceResultInfo.setSucess(false);
            dubboServiceResultInfo.setMsg("保存对象失败!");
            // The exception message is returned to the caller, just as in the single-record
            // methods.
            dubboServiceResultInfo.setExceptionMsg(e.getMessage());
        }
        // The wrapper is serialized on both paths, so the caller always receives JSON text.
        return JacksonUtils.toJson(dubboServiceResultInfo);
    }
}
