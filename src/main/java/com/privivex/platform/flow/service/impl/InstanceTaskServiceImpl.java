/*
 * Service for the tasks of flow instances, mostly thin wrappers that build the parameter maps the
 * InstanceTaskDao statements expect. completeTask stamps a finished status and an end time before
 * the DAO update. queryCurrentPersonList folds one row per approver into one row per instance.
 * checkWithdrawTask decides whether all the tasks it loads may be withdrawn. No state is kept
 * between calls.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceTaskDao;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.entity.InstanceTask;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.service.InstanceTaskService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceTaskServiceImpl extends BaseServiceImpl<String, InstanceTask> implements InstanceTaskService {
	@Autowired
	private InstanceTaskDao instanceTaskDao;
	@Override
	public boolean completeTask(Map<String, Object> approvalInfos) {
		// The caller's map is changed in place, so the caller sees the added status and endDate
		// keys afterwards. The method returns true whatever the DAO does.
		approvalInfos.put("status", TaskStatus.FINISHED.getValue() );
		approvalInfos.put("endDate", new Timestamp(System.currentTimeMillis()));
		instanceTaskDao.completeTask(approvalInfos);
		return true;
	}
	@Override
	public int update(String statementName, Map<String, Object> params) {
		return instanceTaskDao.update(statementName, params);
	}
	@Override
	public List<InstanceTaskDto> queryCurrentPersonList(Map<String, String> paramMap) {
		List<InstanceTaskDto> tempList = instanceTaskDao.queryCurrentPersonList(paramMap);
		Map<String, InstanceTaskDto> dataMap = new HashMap<String, InstanceTaskDto>();
		// Rows are merged per instance id: the first row for an instance becomes the result item
		// and later approvers are appended after a semicolon. For example, rows (A, u1), (A, u2),
		// (B, u3) give A with ids u1;u2 and B with u3.
		for (InstanceTaskDto taskDto : tempList) {
			String instanceId = taskDto.getInstanceId();
			String approverId = taskDto.getApproverId();
			String approverName = taskDto.getApproverName();
			InstanceTaskDto dataItem = dataMap.get(instanceId);
			if (dataItem == null) {
				dataItem = taskDto;
				dataItem.setCurrentPersonIdText(approverId);
				dataItem.setCurrentPersonNameText(approverName);
			} else {
				String oldIdText = dataItem.getCurrentPersonIdText();
				String oldNameText = dataItem.getCurrentPersonNameText();
				dataItem.setCurrentPersonIdText(oldIdText + ";" + approverId);
				dataItem.setCurrentPersonNameText(oldNameText + ";" + approverName);
			}
			dataMap.put(instanceId, dataItem);
		}
		List<InstanceTaskDto> resultList = new ArrayList<>();
		// Results come out in HashMap iteration order, not in the order the DAO returned them.
		for (InstanceTaskDto taskDto : dataMap.values()) {
			resultList.add(taskDto);
		}
		return resultList;
	}
	@Override
	public int queryFinishedTaskCount(String instanceId) {
		return instanceTaskDao.queryFinishedTaskCount(instanceId);
	}
	@Override
	public void updateMsgId(String taskId, String msgId) {
		Map<String,Object> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("msgId", msgId);
		instanceTaskDao.updateMsgId(params);
	}
	@Override
	public void updateComment(String taskId, String taskComment) {
		Map<String,Object> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("taskComment", taskComment);
		instanceTaskDao.updateComment(params);
	}
	@Override
	public List<InstanceTaskDto> checkWithdrawTask(String instanceId, String taskId) {
		boolean canWithdraw = true;
		List<InstanceTaskDto> tasks = instanceTaskDao.queryTasksBy(instanceId,taskId );
		// A single blocking task stops the loop and makes the whole set non-withdrawable. An empty
		// task list keeps canWithdraw true and is returned as is.
		for (int i = 0; i < tasks.size(); i++) {
			InstanceTaskDto task = tasks.get(i);
			//当任务状态不是进行中，或者isOpen为1时，该任务不可撤回
			if(!TaskStatus.RUNNING.getValue().equals(task.getStatus()) 
					|| task.getIsOpen() == 1){
				canWithdraw = false;
				break;
			}
		}
		if(canWithdraw){
			return tasks;
		}
		// Null, rather than an empty list, signals that withdrawal is refused.
		return null;
	}
	@Override
	public List<InstanceTaskDto> queryTaskIdByInstanceId(Map<String, String> paramMap) {
		return instanceTaskDao.queryTaskIdByInstanceId(paramMap);
	}
}
