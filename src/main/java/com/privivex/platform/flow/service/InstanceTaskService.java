package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.entity.InstanceTask;

import java.util.List;
import java.util.Map;

/**
 * The withdraw check returns the matching task list rather than a boolean, so callers decide from
 * its content. The finished count is per instance, and completeTask takes all its input in one
 * map.
 */
public interface InstanceTaskService extends BaseService<String, InstanceTask> {
    /**
     * 任务处理
     *
     * @param param
     * @return
     */
    boolean completeTask(Map<String, Object> param);

    /**
     * 无权限更新
     *
     * @param id
     * @param param
     * @return
     */
    int update(String id, Map<String, Object> param);

    /**
     * 查询步骤条当前步骤待审批人
     *
     * @param param
     * @return
     */
    List<InstanceTaskDto> queryCurrentPersonList(Map<String, String> param);

    /**
     * 查询已完成任务数
     *
     * @param instanceId
     * @return
     */
    int queryFinishedTaskCount(String instanceId);

    /**
     * 任务信息更新
     * @param taskId
     * @param msgId
     */
    void updateMsgId(String taskId,String msgId);

    /**
     * 添加任务备注
     * @param taskId
     * @param remark
     */
    void updateComment(String taskId,String remark);

    /**
     * 校验任务是否允许撤回
     *
     * @param instanceId
     * @param taskId
     * @return
     */
    List<InstanceTaskDto> checkWithdrawTask(String instanceId, String taskId);

    /**
     * 根据任务查询
     *
     * @param param
     * @return
     */
    List<InstanceTaskDto> queryTaskIdByInstanceId(Map<String,String> param);
}
