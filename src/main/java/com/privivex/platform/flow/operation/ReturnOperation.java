/*
 * Sends an approval back to an earlier approver that the submitter chose, given as
 * "acId.approverId". action fixes the current location, saves the transition, runs operate,
 * refreshes the current approvers, saves and handles messages, and returns null. When the target
 * is the starter, the instance ends as REJECT: the current task is finished, unfinished approvers
 * and the posts and activities they empty are marked for deletion, and the starter gets a to-read
 * message. Otherwise the finished-task history from the target onward is rebuilt into new
 * activities, which are re-identified, inserted at the current activity's position and started
 * from the first, while the current activity's unhandled approvers are removed.
 */
package com.privivex.platform.flow.operation;

import com.alibaba.druid.util.StringUtils;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.enumeration.ACStatus;
import com.privivex.platform.flow.enumeration.FlowMonitorPoint;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.enumeration.PostStatus;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.flow.utils.JavaBeanCopier;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 打回操作：打回到发起人时流程驳回结束，否则重建从被打回人到当前环节的流程。
 */
public class ReturnOperation extends DefaultOperation implements Operation {

    ReturnOperation() {
        super(OperationType.RETURN);
    }

    /**
     * The order matters here. saveTransition gets the current approver before operate finishes its
     * task, and setCurrentApprovers runs after operate, so it sees the inserted activities before
     * save persists them.
     */
    @Override
    public String action(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // 当前审批人
        super.setCurrentLocation(instanceUnit, approvalDto);
        super.saveTransition(currentApprover);
        this.operate(instanceUnit, approvalDto);
        super.setCurrentApprovers(instanceUnit);
        super.save(instanceUnit);
        this.handleMessages(instanceUnit, approvalDto);
        return null;
    }

    @Override
    protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {

        // returnApprover has the form activity id, dot, approver id. An empty value stops the
        // operation with a FlowException before anything is changed.
        String returnApprover = approvalDto.getReturnApprover();
        if (StringUtils.isEmpty(returnApprover)) {
            throw new FlowException("打回操作时没有选择打回人！");
        }

        // The starter is taken to be the first approver of the first post of the first activity in
        // the list.
        ACUnit startAc = instanceUnit.getAcList().get(0);
        ApproverUnit startApprover = startAc.getPosts().get(0).getApprovers().get(0);
        String starter = startApprover.getApproverId();
        // 回到发起人就直接结束
        if (returnApprover.equals(new StringBuilder().append(startAc.getAcId()).append(".").append(starter).toString())) {
            // 流程实例状态
            instanceUnit.setStatus(InstanceStatus.REJECT.getValue());

            this.completeCurrent(approvalDto);
            this.deleteNotFinished(instanceUnit);

            // 待阅消息：发给发起人
            UserDto user = new UserDto(startApprover.getApproverId(), startApprover.getApproverName());
            // The to-read message is added to the instance's message list rather than sent here.
            instanceUnit.getMessages().add(createToReadMsg(instanceUnit, instanceUnit.getCustomFormURL(), user));

            // 流程结束
            super.noticeBusinessSystem(instanceUnit, approvalDto);
        } else {
            // The comment written by completeCurrent is replaced below, once
            // removeBeforeReturnStarter has found the target's name.
            this.completeCurrent(approvalDto);

            // 从已办任务中取被打回人到当前环节之间的环节
            List<ACUnit> acListBetween = this.getAcBetween(instanceUnit, approvalDto);
            // 被打回人名称此时才取到，审批意见重写
            currentApprover.getTask().setTaskComments(new StringBuilder().append("打回到【").append(approvalDto.getReturnApproverName()).append("】:").append(approvalDto.getUserNote()).toString());

            // 重置流程数据：id、外键、顺序、状态等
            this.reset(acListBetween);

            // 将打回生成的环节插入到当前环节位置
            instanceUnit.getAcList().addAll(currentAc.getAcPx(), acListBetween);

            // 启动第一个打回环节
            super.turnOn(acListBetween.get(0), instanceUnit);

            // 删除当前环节未处理的任务
            this.deleteRunningAndNotStartFromCurrentAc();

            // 再次排序
            this.resort(instanceUnit.getAcList());
        }
        // 日志
        try {
            // Both branches log the operation as SEND_BACK against the current activity, approver
            // and task. Any failure is rethrown as FlowException, so the monitor call after it is
            // skipped.
            service.getInstanceLogService().saveLogData(
                    instanceUnit.getId(),
                    currentAc.getAcId(),
                    currentApprover.getId(),
                    currentApprover.getTask().getTaskId(),
                    InstanceOperateType.SEND_BACK.getValue(),
                    currentApprover.getApproverId(),
                    null, null);
        } catch (Exception e) {
            throw new FlowException("记录流程日志异常：", e);
        }

        // 流程跟踪
        super.monitorHandle(null, instanceUnit.getFlId(), FlowMonitorPoint.FLOW_RETURN);
    }

    /**
     * 删除当前环节未处理的审批人任务；岗位下全部未处理时删除岗位。
     */
    private void deleteRunningAndNotStartFromCurrentAc() {
        // 当前环节
        for (PostUnit post : currentAc.getPosts()) {
            // Running tasks are stopped first (their to-do goes), then approvers whose task has no
            // status or is NOT_RUNNING are counted and removed; finished approvers stay. Example:
            // with 3 approvers and 1 finished, 2 are removed and the post stays.
            int leftPerson = 0;
            // 岗位下审批人
            List<ApproverUnit> approvers = post.getApprovers();
            // Posts with no approvers are left untouched, neither deleted nor counted.
            if (CollectionUtils.isEmpty(approvers)) {
                continue;
            }
            // 标记删除未处理的节点人
            for (ApproverUnit approver : approvers) {
                TaskUnit task = approver.getTask();
                if (TaskStatus.RUNNING.getValue().equals(task.getTaskStatus())) {
                    super.stop(approver);
                }
                // 无状态或尚未处理
                if (StringUtils.isEmpty(task.getTaskStatus()) || TaskStatus.NOT_RUNNING.getValue().equals(task.getTaskStatus())) {
                    task.setDbAction(2);
                    approver.setDbAction(2);
                    leftPerson++;
                }
            }
            // 如果该岗位所有人都是未处理状态，就把岗位删除
            if (leftPerson == approvers.size()) {
                post.setDbAction(2);
            }
        }
    }

    // 当前审批节点的已完成人员还需要保留
    private ACUnit generateCurrentAcDone(ApprovalSubmitDto approvalDto) {
        // The copy of the current activity gets a new id and NOT_RUNNING status. Its posts are
        // rebuilt so that only approvers whose task is FINISHED are carried over, each with a new
        // id and an empty new TaskUnit, so the copies start without the earlier result. Example: a
        // post with approver A finished and B running becomes a new post holding only a copy of A,
        // and a post with no finished approver is dropped.
        ACUnit currentAcDone = JavaBeanCopier.copy(currentAc);
        currentAcDone.setAcId(IDGenerator.getUUID());
        currentAcDone.setDbAction(1);
        currentAcDone.setAcStatus(ACStatus.NOT_RUNNING.getValue());

        // 当前环节包含的岗位
        List<PostUnit> posts = new CopyOnWriteArrayList<>();
        for (PostUnit postOld : currentAc.getPosts()) {
            int finishPersonCnt = 0;

            // 审批人
            List<ApproverUnit> approvers = new CopyOnWriteArrayList<>();
            // 只要已完成的人
            List<ApproverUnit> approversOld = postOld.getApprovers();
            for (ApproverUnit approver : approversOld) {
                // Only the task status decides which approvers are copied. The copies get fresh
                // ids, so they do not share ids with the approvers of the current activity.
                if (TaskStatus.FINISHED.getValue().equals(approver.getTask().getTaskStatus())) {
                    ApproverUnit approverNew = JavaBeanCopier.copy(approver);
                    approverNew.setId(IDGenerator.getUUID());
                    // task
                    TaskUnit taskNew = new TaskUnit();
                    approverNew.setTask(taskNew);
                    approvers.add(approverNew);
                    finishPersonCnt++;
                }
            }
            if (finishPersonCnt > 0) {
                // 只复制有已完成人员的岗位
                PostUnit postNew = JavaBeanCopier.copy(postOld);
                postNew.setId(IDGenerator.getUUID());
                postNew.setPostStatus(PostStatus.NOT_RUNNING.getValue());
                postNew.setDbAction(1);
                // The new post keeps whatever acId the copy carries; reset later overwrites it
                // with the rebuilt activity's id.
                postNew.setApprovers(approvers);
                posts.add(postNew);
            }
        }
        currentAcDone.setPosts(posts);
        return currentAcDone;
    }


    // 删除未完成的审批人，以及因此变空的岗位和环节
    private void deleteNotFinished(InstanceUnit instanceUnit) {
        for (ACUnit acUnit : instanceUnit.getAcList()) {
            // deletedApprovers counts non-finished approvers of a post, and the post is removed
            // when all of them are non-finished. deletedPosts counts removed posts, and the
            // activity is removed when it equals the number of posts. An activity with no posts is
            // always removed.
            int deletedPosts = 0;
            // 岗位
            List<PostUnit> posts = acUnit.getPosts();
            if (CollectionUtils.isEmpty(posts)) {
                acUnit.setDbAction(2);
                continue;
            } else {
                for (PostUnit postUnit : posts) {
                    int deletedApprovers = 0;
                    // 审批人
                    List<ApproverUnit> approvers = postUnit.getApprovers();
                    if (CollectionUtils.isEmpty(approvers)) {
                        postUnit.setDbAction(2);
                        continue;
                    } else {
                        for (ApproverUnit approverUnit : approvers) {
                            // 已办任务的不删除
                            if (!TaskStatus.FINISHED.getValue().equals(approverUnit.getTask().getTaskStatus())) {
                                approverUnit.setDbAction(2);
                                deletedApprovers++;
                            }
                        }
                    }
                    if (deletedApprovers == approvers.size()) {
                        postUnit.setDbAction(2);
                        deletedPosts++;
                    }
                }
            }
            if (deletedPosts == posts.size()) {
                acUnit.setDbAction(2);
            }
        }
    }

    // 重置流程内关联关系、个性化特征：id、顺序、状态等
    private void reset(List<ACUnit> acListBetween) {
        // id等
        for (int a = 0; a < acListBetween.size(); a++) {
            // New ids are given from parent to child, because each post takes the new acId and
            // each approver the new post id. Sequence numbers start at 1. Tasks are reset to
            // NOT_RUNNING, with result, comments and end time cleared.
            ACUnit acUnit = acListBetween.get(a);
            // 生成新的环节标识
            acUnit.setAcId(IDGenerator.getUUID());
            // 岗位
            List<PostUnit> posts = acUnit.getPosts();
            // leftPost and leftPerson start at the full count of posts and approvers, since every
            // rebuilt unit is still unhandled.
            acUnit.setLeftPost(posts.size());
            acUnit.setAcStatus(ACStatus.NOT_RUNNING.getValue());
            acUnit.setDbAction(1);
            if (!CollectionUtils.isEmpty(posts)) {
                for (int i = 0; i < posts.size(); i++) {
                    PostUnit postUnit = posts.get(i);
                    postUnit.setId(IDGenerator.getUUID());
                    postUnit.setAcId(acUnit.getAcId());
                    // 审批人
                    List<ApproverUnit> approvers = postUnit.getApprovers();
                    if (!CollectionUtils.isEmpty(approvers)) {
                        postUnit.setLeftPerson(approvers.size());
                        postUnit.setPostStatus(PostStatus.NOT_RUNNING.getValue());
                        postUnit.setPostSeq(i + 1);
                        postUnit.setDbAction(1);
                        for (int j = 0; j < approvers.size(); j++) {
                            ApproverUnit approver = approvers.get(j);
                            approver.setId(IDGenerator.getUUID());
                            approver.setAcPostId(postUnit.getId());
                            approver.setApproverSeq(j + 1);
                            approver.setDbAction(1);
                            // 重置任务
                            TaskUnit task = approver.getTask();
                            // A null task is skipped. The empty TaskUnits built in
                            // generateCurrentAcDone are set to NOT_RUNNING here as well.
                            if (task != null) {
                                task.setTaskResult(null);
                                task.setTaskResultName(null);
                                task.setTaskComments(null);
                                task.setEndTime(null);
                                task.setTaskStatus(TaskStatus.NOT_RUNNING.getValue());
                            }
                        }
                    }
                }
            }
        }
        // 链关系
        for (ACUnit acUnit : acListBetween) {
            // 上环节
            List<ACUnit> preAcs = acUnit.getPreAcs();
            // Links are rebuilt as comma-joined id strings from the object lists, and this loop
            // must run after the id loop so that they carry the new ids. Example: previous
            // activities with new ids X and Y give preAcIds "X,Y", and null entries are skipped.
            if (CollectionUtils.isNotEmpty(preAcs)) {
                String preAcIds = "";
                for (ACUnit preAc : preAcs) {
                    if (preAc == null) continue;
                    if (StringUtils.isEmpty(preAcIds)) {
                        preAcIds = preAc.getAcId();
                    } else {
                        preAcIds = new StringBuilder().append(preAcIds).append(",").append(preAc.getAcId()).toString();
                    }
                }
                acUnit.setPreAcIds(preAcIds);
            }
            // 下环节
            List<ACUnit> nextAcs = acUnit.getNextAcs();
            // An activity with no next activities is linked to the current activity's next ones.
            if (CollectionUtils.isNotEmpty(nextAcs)) {
                String nextAcIds = "";
                for (ACUnit nextAc : nextAcs) {
                    if (nextAc == null) continue;
                    if (StringUtils.isEmpty(nextAcIds)) {
                        nextAcIds = nextAc.getAcId();
                    } else {
                        nextAcIds = new StringBuilder().append(nextAcIds).append(",").append(nextAc.getAcId()).toString();
                    }
                }
                acUnit.setNextAcIds(nextAcIds);
            } else {
                // 无下环节时接当前环节的下环节
                acUnit.setNextAcIds(currentAc.getNextAcIds());
            }
        }
    }

    /**
     * The instance's finished approval records are cut to start at the target. With approveRepeat
     * "0" only the target's record is kept; otherwise everyone from the target onward handles the
     * step again. service.translate turns the records into activities, and a reset copy of the
     * current activity, holding only its finished approvers, is chained after the last of them as
     * its only next activity. Every returned activity is flagged fromReturn "1".
     */
    private List<ACUnit> getAcBetween(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) {
        String instanceId = instanceUnit.getId();
        List<ApprovalList> approverDone = service.queryApprovalList(instanceId, TaskStatus.FINISHED.getValue());
        // 去掉被打回人之前的已办记录
        approverDone = this.removeBeforeReturnStarter(approverDone, approvalDto);
        // 不重复审批时只保留被打回人
        String approveRepeat = approvalDto.getApproveRepeat();
        if ("0".equals(approveRepeat)) {
            // Example: records [target, B, C] become [target] when approveRepeat is "0".
            approverDone = approverDone.subList(0, 1);
        }

        // 已办任务转化为流程
        InstanceUnit newInstanceUnit = service.translate(instanceUnit, approverDone);
        List<ACUnit> acList = newInstanceUnit.getAcList();
        ACUnit last = acList.get(acList.size() - 1);
        // 当前环节重置一个，处理成尚未处理
        ACUnit currentAcReset = this.generateCurrentAcDone(approvalDto);

        // 当前最后一个环节接重置的当前环节
        List<ACUnit> nextAcs = new ArrayList<>();
        nextAcs.add(currentAcReset);
        last.setNextAcs(nextAcs);
        // 重置的当前环节的上环节是最后一个环节
        List<ACUnit> preAcs = new ArrayList<>();
        preAcs.add(last);
        currentAcReset.setPreAcs(preAcs);
        // 再放入acList
        acList.add(currentAcReset);

        // 标记是打回的流程
        for (ACUnit acUnit : acList) {
            acUnit.setFromReturn("1");
        }

        return acList;
    }

    // 去掉已办中被打回人之前的处理记录
    private List<ApprovalList> removeBeforeReturnStarter(List<ApprovalList> approverDone, ApprovalSubmitDto approvalDto) {
        // Records are matched on "acId.approverId", the same form as returnApprover. The first
        // match wins: its approver name is stored on approvalDto for the comments, and a subList
        // view from that index to the end is returned. Example: a match at index 2 of 5 records
        // returns records 2 to 4. With no match, null is returned.
        String returnApprover = approvalDto.getReturnApprover();
        for (int i = 0; i < approverDone.size(); i++) {
            ApprovalList approvalList = approverDone.get(i);
            if (returnApprover.equals(new StringBuilder().append(approvalList.getAcId()).append(".").append(approvalList.getApproverId()).toString())) {
                // 记录被打回人名称，用于审批意见
                approvalDto.setReturnApproverName(approvalList.getApproverName());
                // 从被打回人的记录开始截取
                return approverDone.subList(i, approverDone.size());
            }
        }
        return null;
    }

    // 完成当前审批人的任务，并完成当前岗位和环节
    private void completeCurrent(ApprovalSubmitDto approvalDto) {
        // The current task is finished with the submitted operation type and name, and its to-do
        // message id is queued on the instance for change. The current post and then the current
        // activity are completed through complate, post first.
        TaskUnit task = currentApprover.getTask();
        task.setTaskStatus(TaskStatus.FINISHED.getValue());
        task.setEndTime(new Timestamp(System.currentTimeMillis()));
        task.setTaskResult(approvalDto.getOperationType());
        task.setTaskResultName(approvalDto.getOperationName());
        // 意见中写明打回到谁
        task.setTaskComments(new StringBuilder().append("打回到【").append(approvalDto.getReturnApproverName()).append("】:").append(approvalDto.getUserNote()).toString());
        if (task.getMsgId() != null) {
            instanceUnit.getMessagesToChange().add(task.getMsgId());// 待办消息改为已办
        }
        super.complate(currentPost);
        super.complate(currentAc);
    }
}
