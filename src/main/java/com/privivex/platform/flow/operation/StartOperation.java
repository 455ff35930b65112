/*
 * Launches a flow instance from its starter row. action fixes the current location on the first
 * AC, post and approver and records the transition. It then hides empty lines according to the
 * instance's null strategies, runs operate, refreshes the current approvers, saves, and sends
 * to-read, queued and business notices. operate finishes the starter's AC, post and task, queues
 * the starter's own message and log entry, turns on the second AC, and prepends the done records
 * of an instance that was returned earlier. restart repeats only the state changes, without the
 * monitor point, message or history splice.
 */
package com.privivex.platform.flow.operation;

import com.alibaba.druid.util.StringUtils;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.MobileParam;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.enumeration.ApproverNullStrategy;
import com.privivex.platform.flow.enumeration.FlAcType;
import com.privivex.platform.flow.enumeration.FlowMonitorPoint;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.enumeration.PostNullStrategy;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.enumeration.TaskType;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.tools.data.JacksonUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * 发起流程
 */
public class StartOperation extends DefaultOperation implements Operation {

    private static Logger log = Logger.getLogger(StartOperation.class);

    /**
     * Binds this operation to OperationType.START in the shared base.
     */
    public StartOperation() {
        super(OperationType.START);
    }

    /**
     * 业务操作入口
     */
    @Override
    public String action(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // Must run first: it sets the instanceUnit, approvalDto and current AC/post/approver
        // fields that saveTransition and completeStartTask read.
        this.setCurrentLocation(instanceUnit, approvalDto);
        // The transition is recorded for the starter approver chosen just above, before any status
        // in the instance is changed.
        saveTransition(currentApprover);// 记录这个环节的审核人
        // Runs before operate, so lines with no posts or approvers are already marked dbAction 2
        // when the flow is turned on and saved.
        handleNullLineDisplayOrNot(instanceUnit);
        // CC persons come only from the first AC, read before operate splices older ACs in front.
        List<UserDto> ccPerson = instanceUnit.getAcList().get(0).getCcPerson();
        operate(instanceUnit, approvalDto);// 业务处理
        // Placed after operate, which turned on the next AC, and before save, so the refreshed
        // approver data is included in the persisted instance.
        setCurrentApprovers(instanceUnit);
        save(instanceUnit);// 持久化
        
        // The CC list captured before operate is used only after the instance has been saved.
        super.createToReadMsg(ccPerson,instanceUnit);//生成待阅知会消息
        
        handleMessages(instanceUnit, approvalDto);// 消息发送
        // The business system is notified last, after save and message handling have both
        // finished.
        noticeBusinessSystem(instanceUnit, approvalDto);
        log.info("流程动成功:instanceId=" + instanceUnit.getId());
        // Returns the fixed string "success"; any failure reaches the caller as an exception
        // instead.
        return "success";
    }

    /**
     * 流程启动：
     * 1. 完成第一环节的发起人任务并发送消息
     * 2. 从第一环节走向下一环节
     * 3. 拼接退回前的历史记录
     */
    @Override
    protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        // The monitor point is raised before any status change, with no approver passed.
        monitorHandle(null, instanceUnit.getFlId(), FlowMonitorPoint.FLOW_START);
        //流程、环节、任务状态更新
        instanceUnit.setStatus(InstanceStatus.RUNNING.getValue());// 运行中
        instanceUnit.setStartDate(new Timestamp(System.currentTimeMillis()));

        // The starter sits at the first AC, its first post and that post's first approver; each
        // get(0) needs a non-empty list or throws IndexOutOfBoundsException.
        ACUnit startAc = instanceUnit.getAcList().get(0);
        complate(startAc);
        PostUnit startPost = startAc.getPosts().get(0);
        complate(startPost);
        ApproverUnit startApprover = startPost.getApprovers().get(0);
        // The task is stamped before sendMessage, which reads the task's id and type into the
        // mobile parameters.
        completeStartTask(startApprover);
        //发送消息
        sendMessage(instanceUnit, startApprover);
        // 流转
        turnOnNextAc(instanceUnit);
        // 拼接历史记录
        spliceOldRecord(instanceUnit, approvalDto.getInstanceIdBeforeReturn());
    }

    /**
     * 把退回前流程实例的已办记录拼接到当前实例的环节列表之前。
     * @param instanceUnit
     * @param instanceIdBeforeReturn
     */
    private void spliceOldRecord(InstanceUnit instanceUnit, String instanceIdBeforeReturn) {
        // A null or empty id of the returned instance means there is nothing to splice.
        if(StringUtils.isEmpty(instanceIdBeforeReturn)) {
            return;
        }
        // The done approvals of the earlier instance are rebuilt into an InstanceUnit tree, and
        // only its AC list is taken over.
        List<ApprovalList> queryApproverDone = service.queryApproverDone(instanceIdBeforeReturn);
        InstanceUnit oldRecord = service.translate(instanceUnit, queryApproverDone);
        // 打上dbAction标签
        for(ACUnit acUnit: oldRecord.getAcList()) {
            // Every copied AC, post and approver gets a fresh UUID. Each child's parent link (post
            // acId, approver acPostId) is rewired to the new parent id, so the copies form a
            // consistent tree of rows marked dbAction 1.
            acUnit.setAcId(IDGenerator.getUUID());
            acUnit.setDbAction(1);
            List<PostUnit> posts = acUnit.getPosts();
            if(CollectionUtils.isEmpty(posts)) {
                continue;
            }
            for(PostUnit postUnit: posts) {
                postUnit.setId(IDGenerator.getUUID());
                postUnit.setAcId(acUnit.getAcId());
                postUnit.setDbAction(1);
                List<ApproverUnit> approvers = postUnit.getApprovers();
                if(CollectionUtils.isEmpty(approvers)) {
                    continue;
                }
                for(ApproverUnit approver: approvers) {
                    approver.setId(IDGenerator.getUUID());
                    approver.setAcPostId(postUnit.getId());
                    approver.setDbAction(1);
                    // The task keeps its translated id and only receives the dbAction 1 mark.
                    approver.getTask().setDbAction(1);
                }
            }
        }
        // The old ACs go in front of the current ones, and resort is then applied to the combined
        // list.
        instanceUnit.getAcList().addAll(0, oldRecord.getAcList());
        super.resort(instanceUnit.getAcList());
    }
    
    /**
     * 流程重启
     * @param instanceUnit
     * @param approvalDto
     * @throws Exception
     */
    protected void restart(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
        //流程、环节、任务状态更新
        instanceUnit.setStatus(InstanceStatus.RUNNING.getValue());// 运行中
        // Same state changes as operate, but without the monitor point, the starter message and
        // log entry, or the history splice.
        instanceUnit.setStartDate(new Timestamp(System.currentTimeMillis()));

        ACUnit startAc = instanceUnit.getAcList().get(0);
        complate(startAc);
        PostUnit startPost = startAc.getPosts().get(0);
        complate(startPost);
        ApproverUnit startApprover = startPost.getApprovers().get(0);
        completeStartTask(startApprover);
        // 流转
        turnOnNextAc(instanceUnit);
    }
    
    /**
     * 对于审核人为空的环节和岗位是否显示
     */
    private void handleNullLineDisplayOrNot(InstanceUnit instanceUnit) {
        // 岗位为空配置 设置成了‘跳过并不显示’
        if (PostNullStrategy.START_SKIP_DISPLAY_NONE.equals(instanceUnit.getPostNull())) {
            for (ACUnit acUnit : instanceUnit.getAcList()) {// 遍历acs
                if (CollectionUtils.isEmpty(acUnit.getPosts())) {// 某个环节数据为空
                    acUnit.setDbAction(2);// 不显示
                }
            }
        }
        // POST节点上没有审核人
        if (ApproverNullStrategy.START_SKIP_DISPLAY_NONE.equals(instanceUnit.getApproverNullStrategy())) {
            // Under this approver-null strategy, each post without approvers is hidden with
            // dbAction 2, and the AC is hidden as well once every post in it is. For example, 2
            // empty posts out of 3 give delCount 2, so only those posts are hidden, while 3 out of
            // 3 also hides the AC.
            for (ACUnit acUnit : instanceUnit.getAcList()) {
                List<PostUnit> posts = acUnit.getPosts();
                // ACs with no posts are skipped here; only the post-null branch above can mark
                // them.
                if (CollectionUtils.isEmpty(posts)) {
                    continue;
                }
                int delCount = 0;
                for (PostUnit post : posts) {
                    if (CollectionUtils.isEmpty(post.getApprovers())) {
                        post.setDbAction(2);
                        delCount++;
                    }
                }
                if (delCount == posts.size()) {// 如果此环节下：post全都为空，则某个环节数据为空。
                    acUnit.setDbAction(2);// 不显示
                }
            }
        }
    }
    
    /**
     * 发起人环节完成后启动第二个环节，第二个环节不允许是聚合节点。
     */
    private void turnOnNextAc(InstanceUnit instanceUnit) throws Exception {
        // Needs at least two ACs; the second one's acType chooses the branch.
        ACUnit secondAc = instanceUnit.getAcList().get(1);
        if (FlAcType.JOIN.getAcType().equals(secondAc.getAcType())) {
            // A JOIN directly after the starter's AC is rejected with a FlowException.
            throw new FlowException("模板错误：第二个节点不是聚合节点！");
        } else if (FlAcType.FORK.getAcType().equals(secondAc.getAcType())) {
            // 分发 - 大家一起启动
            List<ACUnit> nextAcs = secondAc.getNextAcs();
            // For a FORK, every AC after it is turned on, and the current AC is left pointing at
            // the starter's AC.
            for (ACUnit ac : nextAcs) {
                turnOn(ac, instanceUnit);
            }
        } else {
            // 顺序、单一
            this.setCurrentAc(secondAc);
            // The current AC is moved before turnOn, so the inherited fields point at the second
            // AC while it starts.
            turnOn(secondAc, instanceUnit);
        }
    }

    // 完成发起人任务。
    private void completeStartTask(ApproverUnit startApprover) {
        TaskUnit task = startApprover.getTask();
        task.setTaskStatus(TaskStatus.FINISHED.getValue());
        // Start and end are both taken at this moment, so the starter task has practically zero
        // duration.
        task.setStartTime(new Timestamp(System.currentTimeMillis()));
        task.setEndTime(new Timestamp(System.currentTimeMillis()));
        task.setTaskResult(OperationType.START.getCode());
        task.setTaskResultName("发起流程");
        // approvalDto is the inherited field set by setCurrentLocation, so this method must run
        // after it.
        task.setTaskComments(approvalDto.getUserNote());// 发起留言
        task.setTaskType(TaskType.STARTER.getValue());
        task.setDbAction(1);
    }

    /**
     * Always places the current location on the starter (first AC, first post, first approver),
     * whatever else approvalDto holds; the DTO itself is only stored.
     */
    @Override
    public void setCurrentLocation(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) {
        this.setInstanceUnit(instanceUnit);
        this.setApprovalDto(approvalDto);
        ACUnit currentAc = instanceUnit.getAcList().get(0);
        PostUnit currentPost = currentAc.getPosts().get(0);
        ApproverUnit currentApprover = currentPost.getApprovers().get(0);
        this.setCurrentAc(currentAc);
        this.setCurrentPost(currentPost);
        this.setCurrentApprover(currentApprover);
    }

    /**
     * 调用消息中心接口，保存消息至数据库。
     * @param instanceUnit 流程实例
     * @param startApprover 发起人
     */
    private void sendMessage(InstanceUnit instanceUnit, ApproverUnit startApprover) throws Exception {
        // Builds an "FQ" message for the starter. The desktop link carries the instance id,
        // business id, custom form URL and the current time in milliseconds, and the mobile side
        // gets a JSON MobileParam with the START type code and the starter task's id and role.
        String msgType = "FQ";
        String url = "flow/runtime/approve/start_view.html?instanceId=" + instanceUnit.getId() + "&requestSource=DB" + "&businessId=" + instanceUnit.getBusinessId()//
                + "&pcUrl=" + instanceUnit.getCustomFormURL() + "&time=" + new Date().getTime();
        String mobileUrl = "mobile/approve/approve_detail.html";
        MobileParam mobileParamBean = new MobileParam();
        mobileParamBean.setInstanceId(instanceUnit.getId());
        mobileParamBean.setBusinessId(instanceUnit.getBusinessId());
        mobileParamBean.setAppId(instanceUnit.getAppId());
        mobileParamBean.setTypeCode("START");
        mobileParamBean.setTaskId(startApprover.getTask().getTaskId());
        mobileParamBean.setApproveRole(startApprover.getTask().getTaskType());
        UserDto user = new UserDto(startApprover.getApproverId(), startApprover.getApproverName());
        // 消息发送
        SysNoticeMsg message = service.getMsgService().newFlowMsg(user, msgType, instanceUnit.getName(), url, mobileUrl, JacksonUtils.toJson(mobileParamBean));
        // The message is queued on the instance, and its id is stored on the starter task to link
        // the two.
        instanceUnit.getMessages().add(message);
        startApprover.getTask().setMsgId(message.getId());
        log.info("【我的发起消息】成功：" + message);
        // The four organisation ids are passed to the log as null.
        String companyId = null;
        String deptId = null;
        String projectId = null;
        String branchId = null;
        String logType = InstanceOperateType.MY_START.getValue();
        try {
            service.getInstanceLogService().saveLogData(instanceUnit.getId(), startApprover.getOwner().getAcId(), startApprover.getId(), startApprover.getTask().getTaskId(),
            logType,startApprover.getApproverId(), companyId, deptId, projectId, branchId, null, null);
        } catch (Exception e) {
            // Any logging failure is rethrown as a FlowException, which aborts the start.
            throw new FlowException("记录流程日志异常：", e);
        }
    }
}
