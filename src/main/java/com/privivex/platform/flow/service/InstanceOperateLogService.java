package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.InstanceOperateLog;

import java.util.List;
import java.util.Map;

/**
 * Log rows track read and done state, and most methods move rows between to-do, to-read and done.
 */
public interface InstanceOperateLogService extends BaseService<String, InstanceOperateLog> {
    /**
     * 删除 业务对象流程实例操作日志数据
     * @param params
     * @return
     */
    int deleteDataByParamMap(Map<String,String> params) throws Exception;

    /**
     * 改变筛选条件中的待做事宜为待阅
     * @param param
     * @return
     */
    int changeToReadIntoHaveRead (Map<String,String> param);


    /**
     *  修改审批数据状态，取回将从待阅剔除, 驳回到拟稿人时，将插入拟稿人待阅，其他情况下不需处理
     * @param param
     * @return
     */
    int changeToDoIntoHaveDone(Map<String,String> param);

    /**
     * 查询审批列表判断，插入一条已完成记录，并将待办记录有效性更改为无效【取消/审核通过/转办】
     * @param instanceId
     * @param acId
     * @param remark
     * @return
     */
    int changeToDoIntoHaveDone(String instanceId,String acId,String groupId,String taskId,String operatorIds,String operateContent,String remark) throws Exception;


    /**
     * 1、审核通过——>直接插入一条完成记录
     * 2、审核驳回——>将前面的完成变待做换函数changeToDoIntoHaveDone(instanceId,nodeId,logId),其他人待看处理
     *     拟稿人待做，本节点其他人待阅【除了本节点审核人和拟稿人，其他人才待阅】
     * 3、取消审核——>改变阅读状态，改前面的操作记录
     *
     * @param instanceId
     * @param acId
     * @param groupId
     * @param taskId
     * @param operateType
     * @param operatorIds
     * @return
     * @throws Exception
     */

    int saveLogData(String instanceId,String acId, String groupId,
                          String taskId,String operateType,String operatorIds,String companyId,String deptId,String projectId,String branchId,String operateContent,String remark) throws Exception;
    /**
     * 1、插入一条操作日志
     * 2、将同时发给多人的流程记录更新
     * @return
     * @throws Exception
     */
    int saveLogData(String instanceId, String acId,String groupId,
                           String taskId,String operateType,String operatorIds,String operateContent,String remark) throws Exception;

    /**
     * Takes instance, ac, group and task in the same order as the saveLogData overloads, then
     * operators (which saveLogData takes after operateType).
     */
    int deleteOperateLogBySpecialAction(String instanceId,String acId, String groupId,String taskId,String operatorIds) throws Exception;

    /**
     * 批量更新操作记录
     * @param param
     * @return
     */
    int batchSetOperateLogHaveDone(Map<String, String> param);

    /**
     * 批量删除记录
     * @param param
     * @return
     */
    int batchDeleteOperateLog(Map<String, String> param);

    /**
     * Finds instances related to a keyword given in the map.
     */
    List<InstanceDto> queryRelatedInstanceListByKeyword(Map<String, String> param);
}
