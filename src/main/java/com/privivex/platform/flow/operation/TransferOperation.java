/*
 * Hands the current approver's task to another person. operate finishes the current task with a
 * transfer note and calls the base jumpOver. It then inserts an approver for the transfer target
 * directly after the current one in the same post and writes a transfer log entry. The new
 * approver is started through turnOn before it is placed in the post's list.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.AutoPassType;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.TaskUnit;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 转办
 */
public class TransferOperation extends DefaultOperation implements Operation {

    /**
     * Package-private; binds this operation to OperationType.TRANSFER.
     */
    TransferOperation() {
        super(OperationType.TRANSFER);
    }

    /**
     * 1、完成本任务，同时
     * 2、在当前审核人之后产生转办人的新任务
     */
    @Override
    protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // Resolves to the override below, so the finished task's comment names the transfer
        // target.
        complate(currentApprover, approvalDto);
        super.jumpOver();
        insertAfterCurrent(approvalDto);
        
        //日志操作
        service.getInstanceLogService().saveLogData(instanceUnit.getId(), currentAc.getAcId(), currentApprover.getId(), currentApprover.getTask().getTaskId(),
        InstanceOperateType.TRANSFER.getValue(),currentApprover.getApproverId()+","+approvalDto.getTransferId(), null, null);
    }

    /**
     * 在当前审核人之后插入转办人并启动其任务，后续审核人的顺序号依次加一。
     */
    private void insertAfterCurrent(ApprovalSubmitDto approvalDto) throws Exception {
        ApproverUnit newApprover = new ApproverUnit();
        newApprover.setId(IDGenerator.getUUID());
        // The target's id and name come from the submit DTO; the row shares the current approver's
        // post and owner and is set to NOT_PASS for autoPass.
        newApprover.setApproverId(approvalDto.getTransferId());
        newApprover.setApproverName(approvalDto.getTransferName());
        newApprover.setAcPostId(currentApprover.getAcPostId());
        newApprover.setOwner(currentApprover.getOwner());
        newApprover.setApproverSeq(currentApprover.getApproverSeq() + 1);
        newApprover.setAutoPass(AutoPassType.NOT_PASS.getValue());
        newApprover.setDbAction(1);
        TaskUnit task = new TaskUnit();
        task.setTaskId(IDGenerator.getUUID());
        task.setDbAction(1);
        // fromId marks the row as added by a transfer, which the withdraw operation uses to delete
        // it outright.
        task.setFromId(currentApprover.getApproverId());
        task.setFromName(currentApprover.getApproverName());
        newApprover.setTask(task);
        turnOn(newApprover);
        List<ApproverUnit> approvers = currentPost.getApprovers();
        if (CollectionUtils.isEmpty(approvers)) {
            return;
        }
        // approverSeq is 1-based, so it is also the list index just after the current approver.
        // For example, with the current approver at seq 2 (index 1), rows from index 2 get seq+1,
        // and then the new row with seq 3 is inserted at index 2.
        int currentApproverIndex = currentApprover.getApproverSeq();// 转办人的前一个人
        // 调整后面审核人的顺序。如果currentApprover是POST的最后一个人，不需要调整后续节点
        for (int i = currentApproverIndex; i < approvers.size(); i++) {
            ApproverUnit after = approvers.get(i);
            int afterSeq = after.getApproverSeq();
            after.setApproverSeq(afterSeq + 1);
        }
        approvers.add(currentApproverIndex, newApprover);
    }

    /**
     * 转办：
     * 备注前面加操作名，更清晰。
     */
    @Override
    protected void complate(ApproverUnit approver, ApprovalSubmitDto approvalDto) {
        TaskUnit task = approver.getTask();
        task.setTaskStatus(TaskStatus.FINISHED.getValue());
        task.setEndTime(new Timestamp(System.currentTimeMillis()));
        task.setTaskResult(approvalDto.getOperationType());
        // The comment becomes the transfer label with the target's name, followed by the user's
        // opinion.
        String transferNote = "【转办到：" + approvalDto.getTransferName() + "】";
        task.setTaskResultName(approvalDto.getOperationName());
        task.setTaskComments(transferNote + "意见：" + approvalDto.getUserNote());
        if (task.getMsgId() != null) {
            instanceUnit.getMessagesToChange().add(task.getMsgId());// 待办消息改为已办
        }
    }
}
