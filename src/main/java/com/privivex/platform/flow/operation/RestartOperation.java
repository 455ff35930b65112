/*
 * Resumes a hung-up flow instance. operate first finds where the pause sits by searching
 * activities, then their posts, then the posts' approvers in list order, and takes the first
 * HANGUP it meets, or the instance itself when none is hung up. It sets the instance back to
 * RUNNING and then releases the pause by its type. An instance-level pause is restarted through
 * StartOperation, an activity or post pause is released by turning on what follows it, and an
 * approver pause moves on from that approver. handleMessages then builds messages for running
 * tasks that still lack one and sends the instance's message list.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.ACStatus;
import com.privivex.platform.flow.enumeration.ApproverStatus;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.enumeration.PostStatus;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.flow.service.InstanceTaskService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * 恢复挂起的流程实例。
 */
public class RestartOperation extends DefaultOperation implements Operation {
    private static Logger log = Logger.getLogger(RestartOperation.class);

    public RestartOperation() {
        super(OperationType.RESTART);
    }

    /**
     * The pauseType strings set in checkPauseLocation ("instance", "ac", "post", "approver") must
     * match the literals compared here. A type matching none of them releases nothing.
     */
    @Override
    protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {

        // 查找挂起位置
        Map<String, Object> pauseLocation = this.checkPauseLocation(instanceUnit);
        // 放行：流程实例回到运行中
        if (pauseLocation != null) {
            instanceUnit.setStatus(InstanceStatus.RUNNING.getValue());
        }

        // 按挂起位置分别放行
        if ("instance".equals(pauseLocation.get("pauseType"))) {
            // An instance-level pause is handled by restart on a fresh StartOperation rather than
            // by this class.
            StartOperation startOperation = new StartOperation();
            startOperation.restart(instanceUnit, approvalDto);
        } else if ("ac".equals(pauseLocation.get("pauseType"))) {
            this.letItGoWhenPostNull(instanceUnit);
        } else if ("post".equals(pauseLocation.get("pauseType"))) {
            this.letItGoWhenApproverNull(instanceUnit);
        } else if ("approver".equals(pauseLocation.get("pauseType"))) {
            this.letItGoWhenApproverHangup((ApproverUnit) pauseLocation.get("pauseLocation"));
        }
    }

    // 节点人员挂起做放行
    private void letItGoWhenApproverHangup(ApproverUnit approver) throws Exception {
        // The location is set from the approver upward: its owner's owner, its owner (the post
        // holding it) and the approver itself. next then uses the inherited instanceUnit and
        // approvalDto fields, since this method takes neither as a parameter.
        super.setCurrentLocation(approver.getOwner().getOwner(), approver.getOwner(), approver);
        super.next(instanceUnit, approvalDto);
        log.info(new StringBuilder().append("人员挂起放行成功！").append(approver.getId()).toString());
    }

    // 查找挂起的环节、岗位或审批人；实例未挂起时返回null
    private Map<String, Object> checkPauseLocation(InstanceUnit instanceUnit) {
        // Search order makes the first hung-up unit win: an activity in HANGUP is returned before
        // any of its posts are looked at, and a post before its approvers. For example, if
        // activity 1 is running with post A hung up and activity 2 is hung up, the result is post
        // A. The result map carries the keys pauseType and pauseLocation.
        Map<String, Object> result = new HashMap<>();

        if (InstanceStatus.HANGUP.getValue().equals(instanceUnit.getStatus())) {
            for (ACUnit acUnit : instanceUnit.getAcList()) {
                if (ACStatus.HANGUP.getValue().equals(acUnit.getAcStatus())) {
                    log.info(new StringBuilder().append("流程挂起检查点：ac=").append(acUnit.getAcId())
                            .append(", ").append(acUnit.getAcName()).toString());
                    result.put("pauseType", "ac");
                    result.put("pauseLocation", acUnit);
                    return result;
                } else {
                    List<PostUnit> posts = acUnit.getPosts();
                    if (CollectionUtils.isEmpty(posts)) {
                        continue;
                    }
                    for (PostUnit post : posts) {
                        if (PostStatus.HANGUP.getValue().equals(post.getPostStatus())) {
                            log.info(new StringBuilder().append("流程挂起检查点：post=").append(post.getId())
                                    .append(", ").append(post.getPostName()).toString());
                            result.put("pauseType", "post");
                            result.put("pauseLocation", post);
                            return result;
                        } else {
                            List<ApproverUnit> approvers = post.getApprovers();
                            if (CollectionUtils.isEmpty(approvers)) {
                                continue;
                            }
                            for (ApproverUnit approver : approvers) {
                                if (ApproverStatus.HANGUP.getValue().equals(approver.getStatus())) {
                                    log.info(new StringBuilder().append("流程挂起检查点：approver=").append(approver.getApproverId())
                                            .append(", ").append(approver.getApproverName()).toString());
                                    result.put("pauseType", "approver");
                                    result.put("pauseLocation", approver);
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when the instance is hung up but no activity, post or approver
            // is, so the whole instance is treated as the pause point.
            log.info(new StringBuilder().append("流程挂起检查点：instance=").append(instanceUnit.getId()).toString());
            result.put("pauseType", "instance");
            result.put("pauseLocation", instanceUnit);
            return result;
        }
        return null;
    }

    @Override
    public void handleMessages(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // Messages are built for the running tasks that have none yet (turnOn gives the released
        // tasks theirs).
        this.newMessages(instanceUnit);
        // The instance's pending message list is sent once messages for the running tasks have
        // been created.
        super.sendMessages(instanceUnit.getMessages());
    }

    // 岗位挂起做放行
    private void letItGoWhenApproverNull(InstanceUnit instanceUnit) throws Exception {
        // Every post in HANGUP across all activities is released, not only the one
        // checkPauseLocation found. A post with no approvers moves the flow on through next, and a
        // post with approvers is turned on within its activity.
        for (ACUnit acUnit : instanceUnit.getAcList()) {
            // 岗位
            List<PostUnit> posts = acUnit.getPosts();
            if (CollectionUtils.isEmpty(posts)) {
                continue;
            } else {
                for (PostUnit post : posts) {
                    if (PostStatus.HANGUP.getValue().equals(post.getPostStatus())) {
                        // 无审批人时直接走向后续
                        if (CollectionUtils.isEmpty(post.getApprovers())) {
                            super.next(instanceUnit, post);
                        } else {
                            super.turnOn(post, instanceUnit, acUnit);
                        }
                    }
                }
            }
        }
        log.info("岗位挂起放行成功！");
    }

    // 环节挂起做放行，无岗位时直接走向后续环节
    private void letItGoWhenPostNull(InstanceUnit instanceUnit) throws Exception {
        for (ACUnit acUnit : instanceUnit.getAcList()) {
            // Every activity in HANGUP is released in the same way. setCurrentAc is called before
            // either branch, so the released activity is the current one.
            if (ACStatus.HANGUP.getValue().equals(acUnit.getAcStatus())) {
                // 岗位
                List<PostUnit> posts = acUnit.getPosts();
                super.setCurrentAc(acUnit);
                if (CollectionUtils.isEmpty(posts)) {
                    super.complate(acUnit);
                    // 后继环节
                    super.turnOn(acUnit.getNextAcs(), instanceUnit);
                } else {
                    super.turnOn(acUnit, instanceUnit);
                }
            }
        }
        log.info("环节挂起放行成功！");
    }


    // 为运行中的任务创建新消息
    private void newMessages(InstanceUnit instanceUnit) {
        // Walks every activity, post and approver, skipping empty post or approver lists. Each
        // qualifying approver gets a message built with its activity's approval type id.
        for (ACUnit acUnit : instanceUnit.getAcList()) {
            // 岗位
            List<PostUnit> posts = acUnit.getPosts();
            if (CollectionUtils.isEmpty(posts)) {
                continue;
            } else {
                for (PostUnit postUnit : posts) {
                    // 审批人
                    List<ApproverUnit> approvers = postUnit.getApprovers();
                    if (CollectionUtils.isEmpty(approvers)) {
                        continue;
                    } else {
                        for (ApproverUnit approverUnit : approvers) {
                            // 处理task
                            TaskUnit task = approverUnit.getTask();
                            // Approvers with no task, with a task that is not RUNNING, or with a
                            // task that has its message already, get no message.
                            if (task == null || !TaskStatus.RUNNING.getValue().equals(task.getTaskStatus()) || task.getMsgId() != null) {
                                continue;
                            }
                            // The returned id is stored through the task service by task id; the
                            // in-memory task is not given the id here.
                            String msgId = newMessage(instanceUnit, approverUnit, acUnit.getApprovalTypeId());
                            // 将消息id更新到任务
                            this.updateMsgId(task.getTaskId(), msgId);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将消息id记录到对应任务中。
     */
    private void updateMsgId(String taskId, String msgId) {
        InstanceTaskService taskService = service.getInstanceTaskService();
        taskService.updateMsgId(taskId, msgId);
    }
}
