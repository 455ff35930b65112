/*
 * Sends a running task back to the flow's starter for discussion. operate first finishes the
 * current approver's task with the submitted operation and note, then inserts a new running
 * starter row into the current post directly after that approver. Both steps read the current post
 * and approver fields inherited from the base, so these fields must already be set when operate
 * runs.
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
import java.util.List;

/**
 * 沟通发起人
 */
public class TalkToFQROperation extends DefaultOperation implements Operation {

    /**
     * Package-private; binds this operation to OperationType.TALKTOFQR.
     */
    TalkToFQROperation() {
        super(OperationType.TALKTOFQR);
    }

    /**
     * 沟通发起人：
     * 1.完成当前审核人的任务
     * 2.在当前审核人之后新加发起人行，发起人任务为运行中
     */
    @Override
    protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        completeCurrent(approvalDto);
        insertStarterLine(instanceUnit, approvalDto);
    }

    /**
     * 发起沟通，在当前审核人后直接加上【发起人】行
     */
    private void insertStarterLine(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) {
        List<ApproverUnit> currentApproverList = currentPost.getApprovers();
        ApproverUnit newApprover = new ApproverUnit();
        newApprover.setId(IDGenerator.getUUID());
        ApproverUnit starter = getStarter(instanceUnit);
        newApprover.setApproverId(starter.getApproverId());
        newApprover.setApproverName(starter.getApproverName());
        newApprover.setDbAction(1);
        // The new row shares the current approver's post id and owner.
        newApprover.setAcPostId(currentApprover.getAcPostId());
        newApprover.setOwner(currentApprover.getOwner());
        TaskUnit task = new TaskUnit();
        task.setDbAction(1);
        task.setTaskId(IDGenerator.getUUID());
        task.setTaskStatus(TaskStatus.RUNNING.getValue());
        task.setTaskType(TaskType.STARTER.getValue());
        task.setStartTime(new Timestamp(System.currentTimeMillis()));
        // fromId and fromName record who raised the talk; the withdraw operation deletes rows
        // whose task has a fromId outright.
        task.setFromId(currentApprover.getApproverId());
        task.setFromName(currentApprover.getApproverName());
        newApprover.setTask(task);
        // 把新生成的发起人行，加到当前行之后。
        currentApproverList.add(currentApprover.getApproverSeq(), newApprover);
        // 重新排序
        for (int i = 0; i < currentApproverList.size(); i++) {
            // Every row is renumbered 1..n, so in that example the starter gets seq 3 and each
            // later row moves up by one.
            currentApproverList.get(i).setApproverSeq(i + 1);
        }
    }

    private ApproverUnit getStarter(InstanceUnit instanceUnit) {
        // The starter is the first approver of the first post of the first AC, the same position
        // that StartOperation completes.
        return instanceUnit.getAcList().get(0).getPosts().get(0).getApprovers().get(0);
    }

    // 完成当前沟通人
    private void completeCurrent(ApprovalSubmitDto approvalDto) {
        TaskUnit task = currentApprover.getTask();
        task.setTaskStatus(TaskStatus.FINISHED.getValue());
        task.setEndTime(new Timestamp(System.currentTimeMillis()));
        task.setTaskResult(approvalDto.getOperationType());
        task.setTaskResultName(approvalDto.getOperationName());
        // The stored comment is a fixed label followed by the user's note.
        task.setTaskComments("沟通发起人：" + approvalDto.getUserNote());
        if (task.getMsgId() != null) {
            instanceUnit.getMessagesToChange().add(task.getMsgId());// 待办消息改为已办
        }
    }
}
