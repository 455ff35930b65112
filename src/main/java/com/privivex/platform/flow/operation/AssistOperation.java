/*
 * Assist action: instead of moving on, it inserts the chosen assisters into the current post,
 * finishes the current approver's task and writes a cooperate log entry. It works on the inherited
 * currentAc, currentPost, currentApprover and service, which must be set before operate runs.
 * Inside the current post, a copy of the current approver goes right after it, followed by one
 * running assist task per assister, so the original approver acts again after them.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.AutoPassType;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.enumeration.TaskType;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.flow.utils.JavaBeanCopier;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AssistOperation extends DefaultOperation implements Operation {

	public AssistOperation() {
		super(OperationType.ASSIST);
	}

	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		// 不再生成下一条post
		super.jumpOver();
		// Runs before updateUserNote, so the copy is taken while the current task still has its
		// earlier status and comments.
		insertAssisters(instanceUnit, approvalDto);
		updateUserNote(approvalDto);
		// 将工作流操作日志保存到数据库中
        service.getInstanceLogService().saveLogData(instanceUnit.getId(), currentAc.getAcId(), currentApprover.getId(), 
				currentApprover.getTask().getTaskId(), InstanceOperateType.COOPERATE.getValue(),  
				currentApprover.getApproverId() + "," + approvalDto.getAssisters(), null, null);
	}

	/**
	 * Example comment: names "X,Y" and note "ok" give 协办到【X,Y】:ok. The task is then closed with
	 * the current time and FINISHED status.
	 */
	private void updateUserNote(ApprovalSubmitDto approvalDto) {
		// 更新任务数据
		TaskUnit task = currentApprover.getTask();
		StringBuilder taskComments = new StringBuilder("协办到【");
		taskComments.append(approvalDto.getAssistersName()).append("】");
		task.setTaskResult(approvalDto.getOperationType());
		task.setTaskResultName(approvalDto.getOperationName());
		task.setTaskComments(taskComments.toString() + ":" + approvalDto.getUserNote());
		task.setEndTime(new Timestamp(System.currentTimeMillis()));
		task.setTaskStatus(TaskStatus.FINISHED.getValue());
	}

	private void insertAssisters(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) {
		List<ApproverUnit> currentApproverList = currentPost.getApprovers();
		// With no approvers in the post nothing is inserted, but operate still finishes the task
		// and writes the log.
		if (CollectionUtils.isEmpty(currentApproverList)) {
			return;
		}

		// The copy gets new approver and task ids and records the current approver as the sender,
		// so it shows up as a separate task.
		ApproverUnit newCurrentApprover = JavaBeanCopier.copy(currentApprover);
		newCurrentApprover.setId(IDGenerator.getUUID());
		newCurrentApprover.setDbAction(1);
		newCurrentApprover.getTask().setTaskId(IDGenerator.getUUID());
		newCurrentApprover.getTask().setDbAction(1);
		newCurrentApprover.getTask().setStartTime(new Timestamp(System.currentTimeMillis()));
		newCurrentApprover.getTask().setFromId(currentApprover.getApproverId());
		newCurrentApprover.getTask().setFromName(currentApprover.getApproverName());

		// Uses approverSeq as an index, which lands right after the current approver only while
		// seq equals list position plus one; the renumbering loop at the end restores that for the
		// next call.
		currentApproverList.add(currentApprover.getApproverSeq(), newCurrentApprover);

		// 插入协办人数据
		String[] assister = approvalDto.getAssisters().split(",");
		String[] assisterName = approvalDto.getAssistersName().split(",");

		for (int i = 0; i < assister.length; i++) {
			ApproverUnit newApprover = new ApproverUnit();
			newApprover.setId(IDGenerator.getUUID());
			newApprover.setApproverId(assister[i]);
			newApprover.setApproverName(assisterName[i]);
			newApprover.setDbAction(1);
			newApprover.setAcPostId(currentApprover.getAcPostId());
			newApprover.setOwner(currentApprover.getOwner());
			newApprover.setAutoPass(AutoPassType.NOT_PASS.getValue());

			TaskUnit task = new TaskUnit();
			task.setDbAction(1);
			task.setTaskId(IDGenerator.getUUID());
			task.setTaskStatus(TaskStatus.RUNNING.getValue());
			task.setTaskType(TaskType.ASSIST.getValue());
			task.setStartTime(new Timestamp(System.currentTimeMillis()));
			task.setFromId(currentApprover.getApproverId());
			task.setFromName(currentApprover.getApproverName());
			newApprover.setTask(task);

			// The assisters follow the copy in the chosen order. Example: assisters X,Y give
			// [A,A',X,Y,B].
			currentApproverList.add(currentApprover.getApproverSeq() + 1 + i, newApprover);

		}
		
		//刷新节点审批顺序
		for(int i=0;i<currentApproverList.size();i++) {
			// Renumbers from 1 in list order, so the approvers after the inserted block shift up
			// by the number of inserted rows.
			currentApproverList.get(i).setApproverSeq(i+1);
		}
	}



}
