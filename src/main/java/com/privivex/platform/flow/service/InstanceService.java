package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.AcDto;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApprovalListDto;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.InstanceAcDto;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.MobileApproveDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;

import java.util.List;
import java.util.Map;

/**
 * Most instance actions take only the instance id and return a boolean. The two withdraw calls
 * instead return a String, and doCreateAc returns the resulting approval list. processChange
 * receives the same user, fiId and unit list as FlowProcessor.change, plus the change type.
 */
public interface InstanceService extends BaseService<String, Instance> {

    /**
     * This two-String overload returns entities. The Map overload of the same name returns
     * InstanceDto rows instead.
     */
    List<Instance> queryInstanceBy(String fiId, String instanceId);

    /**
     * 保存Instance ,InstancePost ,InstanceVariable
     *
     * @param instanceDto
     * @return
     * @throws Exception
     */
    String saveAllInstanceData(InstanceDto instanceDto) throws Exception;

    /**
     * 查询审批记录列表
     *
     * @param instanceId
     * @param requestSource
     * @param status
     * @return
     */
    List<ApprovalList> queryApprovalList(String instanceId, String requestSource, String status);

    /**
     * 查询审批记录列表(不包含之前的流程记录)
     *
     * @param instanceId
     * @param requestSource
     * @param status
     * @return
     */
    List<ApprovalList> queryApprovalListNoRecord(String instanceId, String requestSource, String status);

    /**
     * 查询审批记录列表(表单审批外链调用)
     *
     * @param flCode
     * @param businessId
     * @param appId
     * @param userId
     * @return
     */
    ApprovalListDto queryApprovalListExternal(String flCode, String businessId, String appId, String userId);

    /**
     * 审批表单提交审批
     *
     * @param approvalSubmitDto
     * @return
     * @throws Exception
     */
    boolean approval(ApprovalSubmitDto approvalSubmitDto) throws Exception;

    /**
     * 审批表单参数设置
     *
     * @param userInfo
     * @param fiId
     * @param changeType
     * @param acUnitList
     * @return
     */
    boolean processChange(String userInfo, String fiId, String changeType, List<ACUnit> acUnitList);

    /**
     * 查询审批文件列表
     * @param requestMap
     * @return
     */
    List<InstanceDto> queryListByApprover(Map<String, String> requestMap);

    /**
     * 查询逻辑流程实例
     *
     * @param paramMap
     * @return
     */
    List<InstanceDto> queryInstanceBy(Map<String, Object> paramMap);

    /**
     * 个人业务分页
     *
     * @param requestMap
     * @return
     */
    List<InstanceDto> personalQueryList(Map<String, String> requestMap);

    /**
     * 查询展示步骤条的步骤列表
     *
     * @param instanceId
     * @param taskId
     * @return
     */
    List<String> queryNext(String instanceId, String taskId);

    /**
     * 查询被驳回的任务信息
     *
     * @param instanceId
     * @param taskId
     * @return
     */
    List<Map<String, String>> queryApproverBeReturn(String instanceId, String taskId);

    /**
     * 撤回逻辑流程
     *
     * @param instanceId
     */
    String doWithDrawFlow(String instanceId) throws Exception;

    /**
     * 撤回指定流程
     *
     * @param instanceId
     * @param taskId
     */
    String doWithDrawTask(String instanceId, String taskId) throws Exception;

    /**
     * 结束审批
     *
     * @param instanceId
     */
    boolean doFinishApproval(String instanceId) throws Exception;

    /**
     * 跳过审批人
     *
     * @param instanceId
     */
    boolean doSkipCurrentApprover(String instanceId) throws Exception;

    /**
     * 流程重启
     *
     * @param instanceId
     */
    boolean doFlowRestart(String instanceId) throws Exception;

    /**
     * 取消任务
     *
     * @param instanceId
     */
    boolean doCancelInstance(String instanceId) throws Exception;

    /**
     * 赋予阅读权限
     *
     * @param instanceId
     * @param readers
     */
    boolean doPassAndRead(String instanceId, List<UserDto> readers) throws Exception;

    /**
     * 流程提醒
     *
     * @param instanceId
     */
    boolean doRemind(String instanceId) throws Exception;

    /**
     * 调整审批人
     *
     * @param approvalLists
     */
    boolean doAdjustAc(List<ApprovalList> approvalLists) throws Exception;

    /**
     * 增加审批人
     *
     * @param instanceAcDto
     */
    List<ApprovalList> doCreateAc(InstanceAcDto instanceAcDto) throws Exception;

    /**
     * 修改审批人
     *
     * @param approvalLists
     */
    boolean doUpdateApprover(List<ApprovalList> approvalLists) throws Exception;

    /**
     * 处理审批意见
     *
     * @param approvalLists
     */
    boolean doUpdateApprovalComments(List<ApprovalList> approvalLists);


    /**
     * 收藏
     *
     * @param instanceId
     * @return
     */
    boolean collection(String instanceId) throws Exception;

    /**
     * List form: parses posts for every AcDto given. The single-AcDto overload below handles one,
     * and both share the parameter map.
     */
    List<FlowAcPostDto> parsePost(Map<String, Object> paramsMap, List<AcDto> acDtoList);

    /**
     * parsePostNew takes the same arguments and returns the same type as parsePost, so callers
     * pick the variant by name alone.
     */
    List<FlowAcPostDto> parsePostNew(Map<String, Object> paramsMap, List<AcDto> acDtoList);


    /**
     * Single-AcDto form of the list overload above.
     */
    List<FlowAcPostDto> parsePost(Map<String, Object> paramsMap, AcDto acDto);

    /**
     * Single-AcDto form of parsePostNew.
     */
    List<FlowAcPostDto> parsePostNew(Map<String, Object> paramsMap, AcDto acDto);

    /**
     * MobileApproveService has a method with the same name and map type that declares Exception;
     * this one declares none.
     */
    MobileApproveDto queryMobileApproveByParamMap(Map<String, Object> paramsMap);

    /**
     * 根据实例id,查询相关的实例
     *
     * @param instanceId
     * @return
     */
    List<InstanceDto> getRelateInstances(String instanceId);

    /**
     * 扫描过期的审批流程，并发出消息提醒
     */
    String scanOverdueAc() throws Exception;
}
