/*
 * Withdraws work in a flow instance back to the current approver. action sets the current location
 * and records the transition. If the current task's result is RETURN, it deletes the ACs produced
 * by that return; otherwise it stops the selected tasks and their messages. It then reopens the
 * current approver's task, refreshes the current approvers, saves, handles messages and writes a
 * withdraw log entry. The overridden turnOn reopens the task in storage and steps the post, the AC
 * and a following JOIN back to running.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.entity.InstanceTask;
import com.privivex.platform.flow.enumeration.ACStatus;
import com.privivex.platform.flow.enumeration.FlAcType;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.PostStatus;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 流程运行界面中操作：撤回多选待办/已办操作
 */
public class WithdrawTaskOperation extends DefaultOperation implements Operation {

    /**
     * Binds this operation to OperationType.WITHDRAW_TASK.
     */
    public WithdrawTaskOperation() {
        super(OperationType.WITHDRAW_TASK);
    }

    /**
     * 业务操作入口
     */
    @Override
    public String action(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        super.setCurrentLocation(instanceUnit, approvalDto);
        super.saveTransition(currentApprover);
        // 退回后的撤回：退回产生的环节都delete
        if (OperationType.RETURN.getCode().equals(currentApprover.getTask().getTaskResult())) {
            // In this case only the returned branch is undone; the selected tasks in the DTO are
            // not read.
            deleteACFromReturn(instanceUnit.getAcList());
        } else {
            // 撤回选中的待办、已办任务
            List<InstanceTaskDto> toWithdrawTasks = approvalDto.getToWithdrawTasks();
            withdrawTaskAndMsg(instanceUnit, toWithdrawTasks);
        }
        // Runs after either branch, so the current approver is reopened before setCurrentApprovers
        // gathers running tasks and before save.
        turnOn(currentApprover);// 此处已启动
        super.setCurrentApprovers(instanceUnit);// 查询所有待办状态审核人，生成数据
        super.save(instanceUnit);// 持久化
        super.handleMessages(instanceUnit, approvalDto);// 消息发送
        try {
            service.getInstanceLogService().saveLogData(instanceUnit.getId(), currentAc.getAcId(), currentApprover.getId(), currentApprover.getTask().getTaskId(),
            InstanceOperateType.DRAW_BACK_TASK.getValue(),currentApprover.getApproverId(), null, null);
        } catch (Exception e) {
            // A logging failure is rethrown as a FlowException after the save and message handling
            // have already run.
            throw new FlowException("记录流程日志异常：", e);
        }
        return "success";
    }
    
    private void deleteACFromReturn(List<ACUnit> acList) {
        for (ACUnit acUnit : acList) {
            // The flag is compared as a string, so a null fromReturn simply does not match.
            if ("1".equals(acUnit.getFromReturn())) {
                acUnit.setDbAction(2);// 删除。
            }
        }
    }

    private void withdrawTaskAndMsg(InstanceUnit instanceUnit, List<InstanceTaskDto> toWithdrawTasks) {
        // The task ids are collected first, so that each approver can be matched with contains.
        List<String> toWithdrawTaskIds = new ArrayList<String>();
        for (InstanceTaskDto task : toWithdrawTasks) {
            toWithdrawTaskIds.add(task.getId());
        }
        for (ACUnit acUnit : instanceUnit.getAcList()) {// 遍历acs
            List<PostUnit> posts = acUnit.getPosts();
            if (CollectionUtils.isEmpty(posts)) {
                continue;
            }
            // Counts the posts whose approvers have all been withdrawn. Posts with no approvers
            // are skipped and never counted, so an AC that holds such a post never reaches
            // NOT_RUNNING here.
            int notRunPostCount = 0;// 撤回待办后，该环节有哪些post，没有审核人了
            for (PostUnit post : posts) {
                int delApproverCount = 0;// 同理，该post下有哪些审核人
                List<ApproverUnit> approvers = post.getApprovers();
                if (CollectionUtils.isEmpty(approvers)) {
                    continue;
                }
                for (ApproverUnit approver : approvers) {
                    TaskUnit task = approver.getTask();
                    // Rows without a task, or with a task that was not selected, are left
                    // unchanged.
                    if (task == null || !toWithdrawTaskIds.contains(task.getTaskId())) {
                        continue;
                    }
                    // 撤回的任务不再运行，其待办消息删除
                    task.setTaskStatus(TaskStatus.NOT_RUNNING.getValue());
                    if (task.getMsgId() != null) {
                        instanceUnit.getMessagesToDel().add(task.getMsgId());
                    }
                    // Rows with a fromId were added by transfer or a talk to the starter, so both
                    // task and approver are deleted. They count as withdrawn like the others.
                    if (StringUtils.isNotEmpty(task.getFromId())) {// 加签，直接删除
                        task.setDbAction(2);
                        approver.setDbAction(2);
                    } else {
                        // Rows without a fromId keep their approver, and only the task is marked
                        // dbAction 2.
                        task.setDbAction(2);
                    }
                    delApproverCount++;
                }
                // 说明该post下全部审核人删除了
                if (delApproverCount == approvers.size()) {
                    post.setPostStatus(PostStatus.NOT_RUNNING.getValue());
                    notRunPostCount++;
                }
            }
            // 说明该Ac下全部post不需要审核了
            if (notRunPostCount == posts.size()) {
                acUnit.setAcStatus(ACStatus.NOT_RUNNING.getValue());
            }
        }
    }
    
    /**
     * 重新启动审核人任务，并恢复岗位和环节的运行状态
     */
    @Override
    protected void turnOn(ApproverUnit approver) throws Exception {
        TaskUnit task = approver.getTask();
        // The result, comments and end time are cleared so the task reads as unfinished again.
        task.setTaskStatus(TaskStatus.RUNNING.getValue());
        task.setEndTime(null);
        task.setTaskResult(null);
        task.setTaskResultName(null);
        task.setTaskComments(null);
        // the generic update skips null fields: the cleared result, comments and end time are written here
        service.getInstanceTaskService().update(InstanceTask.class.getName() + ".reopenTask", Collections.<String, Object>singletonMap("taskId", task.getTaskId()));
        //post状态更新
        if (PostStatus.FINISHED.getValue().equals(currentPost.getPostStatus())) {
            currentPost.setPostStatus(PostStatus.RUNNING.getValue());
            currentPost.setLeftPerson(currentPost.getLeftPerson() + 1);
            currentAc.setLeftPost(currentAc.getLeftPost() + 1);
        }
        //环节状态更新
        if (ACStatus.FINISHED.getValue().equals(currentAc.getAcStatus())) {
            currentAc.setAcStatus(ACStatus.RUNNING.getValue());
            // When the AC has exactly one next AC and that AC is a JOIN, the JOIN again waits for
            // one more incoming AC.
            List<ACUnit> nextList = currentAc.getNextAcs();
            if (CollectionUtils.isNotEmpty(nextList) && nextList.size() == 1) {
                ACUnit next = nextList.get(0);
                if (FlAcType.JOIN.getAcType().equals(next.getAcType())) {
                    next.setLeftPost(next.getLeftPost() + 1);// 聚合节点的待完成节点数加一
                }
            }
        }
        // Finally, the task's message id is passed to the message service's completeMessage
        // together with the code "DB".
        service.getMsgService().completeMessage(task.getMsgId(),"DB");
    }
}
