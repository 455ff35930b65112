/*
 * Handles a reply: the replying approver's own task is closed with the reply text as its comment,
 * and its to-do message id is queued on the instance for change. When that task is of the starter
 * type, a fresh running approver task is added for the person the task came from. sortIn on the
 * current post runs last, after any new approver has been added.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.enumeration.TaskType;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.TaskUnit;

import java.sql.Timestamp;

/**
 * 回复操作。
 */
public class ReplyOperation extends DefaultOperation implements Operation {

    ReplyOperation() {
        super(OperationType.REPLY);
    }

    @Override
    public void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // 当前审批人的任务
        TaskUnit task = currentApprover.getTask();
        // 回复人完成自己的任务，记录意见
        task.setTaskStatus(TaskStatus.FINISHED.getValue());
        task.setEndTime(new Timestamp(System.currentTimeMillis()));
        task.setTaskResult(approvalDto.getOperationType());
        task.setTaskResultName(approvalDto.getOperationName());
        // The comment reads 【回复：fromName】 意见：note, where fromName is the name of whoever the task
        // came from, so the reply is tagged with its addressee.
        String userNote = new StringBuilder().append("【回复：").append(currentApprover.getTask().getFromName()).append("】 ").
                append("意见：").append(approvalDto.getUserNote()).toString();
        task.setTaskComments(userNote);
        if (task.getMsgId() != null) {
            instanceUnit.getMessagesToChange().add(task.getMsgId());// 回复人的待办消息改为已办
        }

        // 发起人类型的任务回复后，为请求人新增一个审批任务
        if (TaskType.STARTER.getValue().equals(task.getTaskType())) {
            // The new approver sits in the same post as the replier, with the same owner and
            // acPostId, but is assigned to the task's sender. dbAction 1 is set on both the
            // approver and its task, as on other newly built units.
            ApproverUnit newApprover = new ApproverUnit();
            // 唯一ID
            newApprover.setId(IDGenerator.getUUID());
            // 岗位
            newApprover.setAcPostId(currentApprover.getAcPostId());
            // 节点人
            newApprover.setApproverId(currentApprover.getTask().getFromId());
            newApprover.setApproverName(currentApprover.getTask().getFromName());
            newApprover.setOwner(currentApprover.getOwner());
            newApprover.setDbAction(1);
            // 新任务
            TaskUnit newTask = new TaskUnit();
            newTask.setTaskId(IDGenerator.getUUID());
            newTask.setStartTime(new Timestamp(System.currentTimeMillis()));
            newTask.setTaskStatus(TaskStatus.RUNNING.getValue());
            newTask.setTaskType(TaskType.APPROVER.getValue());
            newTask.setDbAction(1);
            newApprover.setTask(newTask);
            // The approver is added to the owner's approver list before sortIn runs.
            currentApprover.getOwner().getApprovers().add(newApprover);
        }

        super.sortIn(currentPost);
    }
}
