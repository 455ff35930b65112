/*
 * Reads and updates instance tasks through statements in the InstanceTask namespace. The update
 * methods return the affected-row count. Two methods build their parameter map from plain
 * arguments, while the others pass a caller-built map through unchanged. Lists are mapped to
 * InstanceTaskDto.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceTaskDao;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.entity.InstanceTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例任务数据操作访问实现类
 */
@Repository
public class InstanceTaskDaoImpl extends BaseDaoImpl<String, InstanceTask> implements InstanceTaskDao {

	/**
	 * The trailing dot lets each statement id append just the statement name.
	 */
	private static final String NS = InstanceTask.class.getName() + ".";

	@Override
	public int completeTask(Map<String, Object> param) {
		// Returns the number of task rows the statement changed, so 0 means no task matched the
		// map's conditions.
		return getSqlSession().update(NS + "completeTask", param);
	}

	@Override
	public List<InstanceTaskDto> queryCurrentPersonList(Map<String, String> param) {
		return getSqlSession().selectList(NS + "queryCurrentPersonList", param);
	}

	@Override
	public int queryFinishedTaskCount(String instanceId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", instanceId);
		// The select must return a row: the Integer is unboxed to int on return, and a null result
		// would throw NullPointerException.
		Integer count = getSqlSession().selectOne(NS + "queryFinishedTaskCount", param);
		return count;
	}

	@Override
	public int updateMsgId(Map<String, Object> param) {
		return getSqlSession().update(NS + "updateMsgId", param);
	}

	@Override
	public int updateComment(Map<String, Object> param) {
		return getSqlSession().update(NS + "updateComment", param);
	}

	@Override
	public List<InstanceTaskDto> queryTasksBy(String instanceId, String taskId) {
		// Both keys are always put, so the statement sees a null value under "instanceId" or
		// "taskId" when an argument is null and can test for that.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", instanceId);
		param.put("taskId", taskId);
		return getSqlSession().selectList(NS + "queryTasksBy", param);
	}

	@Override
	public List<InstanceTaskDto> queryTaskIdByInstanceId(Map<String, String> param) {
		// The parameter map is typed String to String, so every condition value must be passed as
		// text.
		return getSqlSession().selectList(NS + "queryTaskIdByInstanceId", param);
	}
}
