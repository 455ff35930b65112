package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.entity.InstanceTask;

import java.util.List;
import java.util.Map;

/**
 * 流程实例任务Dao接口
 */
public interface InstanceTaskDao extends BaseDao<String, InstanceTask> {

	/**
	 * 完成任务：{taskId, status, endDate}
	 */
	int completeTask(Map<String, Object> param);

	/**
	 * 进行中任务的审批人，每行一人：{instanceId}
	 */
	List<InstanceTaskDto> queryCurrentPersonList(Map<String, String> param);

	/**
	 * 实例中已完成的任务数
	 */
	int queryFinishedTaskCount(String instanceId);

	/**
	 * {taskId, msgId}
	 */
	int updateMsgId(Map<String, Object> param);

	/**
	 * {taskId, taskComment}
	 */
	int updateComment(Map<String, Object> param);

	/**
	 * 该任务完成后才开始的任务（撤回时一并收回）
	 */
	List<InstanceTaskDto> queryTasksBy(String instanceId, String taskId);

	/**
	 * 实例的任务：{instanceId}
	 */
	List<InstanceTaskDto> queryTaskIdByInstanceId(Map<String, String> param);
}
