/*
 * Runs one approval action over an in-memory tree of stages, posts and approvers, then writes the
 * tree back and sends messages. action fixes the order: find the submitter's task, record the
 * transition, run the subclass's operate and customerHandle, recompute current approvers, persist,
 * then send. Completion moves upward: next finishes an approver and counts down the post's
 * leftPerson; at zero the post finishes and counts down the stage's leftPost; at zero the
 * following stages start or the instance ends. The fields instanceUnit, approvalDto and the
 * current location are per-call state shared by every helper, and changes reach the services only
 * in save and handleMessages.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.entity.InstanceAc;
import com.privivex.platform.flow.entity.InstanceGroup;
import com.privivex.platform.flow.entity.InstancePost;
import com.privivex.platform.flow.entity.InstanceTask;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;
import com.privivex.platform.flow.entity.MobileParam;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.enumeration.ACStatus;
import com.privivex.platform.flow.enumeration.ApproverNullStrategy;
import com.privivex.platform.flow.enumeration.FlAcType;
import com.privivex.platform.flow.enumeration.FlowMonitorPoint;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.enumeration.PostNullStrategy;
import com.privivex.platform.flow.enumeration.PostStatus;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.enumeration.TaskType;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.FlowMonitorBean;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.flow.operation.concurrent.ConcurrentStrategyFactory;
import com.privivex.platform.flow.operation.concurrent.ConcurrentType;
import com.privivex.platform.flow.service.impl.InstanceServiceImpl;
import com.privivex.platform.tools.data.JacksonUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.log4j.Logger;

/**
 * 审批操作的模板：定位提交人所在的环节、岗位、审批人，记录流转，执行操作，流转到下一审批人/岗位/环节，
 * 计算当前审批人，按 dbAction 持久化，发送消息。各操作覆盖 operate 等方法。
 */
public class DefaultOperation implements Operation {

	private static Logger log = Logger.getLogger(DefaultOperation.class);

	/**
	 * Fixed by each subclass constructor and returned by getType.
	 */
	private final OperationType type;

	/**
	 * Must be set before action, because turnOn, complate, stop, save and the message helpers all
	 * call through it.
	 */
	protected InstanceServiceImpl service;

	/**
	 * Helpers such as complate, stop and saveTransition read this field rather than a parameter,
	 * so setCurrentLocation or setInstanceUnit must run first.
	 */
	protected InstanceUnit instanceUnit;

	protected ApprovalSubmitDto approvalDto;

	protected ACUnit currentAc;

	protected PostUnit currentPost;

	/**
	 * Stays null when no task matches the submitted task id, as for administrator operations.
	 */
	protected ApproverUnit currentApprover;

	/**
	 * jumpOver 之后，本次操作不再流转到下一审批人
	 */
	private boolean noNext;

	public DefaultOperation(OperationType type) {
		this.type = type;
	}

	@Override
	public OperationType getType() {
		return type;
	}

	/**
	 * 业务操作入口
	 */
	@Override
	public String action(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		// Must come first: saveTransition and next read currentApprover and helpers read
		// instanceUnit.
		this.setCurrentLocation(instanceUnit, approvalDto);
		// Does nothing when no approver was located.
		saveTransition(currentApprover);// 记录这个环节的审核人
		operate(instanceUnit, approvalDto);// 业务处理
		customerHandle(instanceUnit, approvalDto);
		// Runs after operate so the names reflect tasks just started or finished, and before save
		// so the instance row stores them.
		setCurrentApprovers(instanceUnit);
		// Comes before handleMessages because save may create to-do messages for running tasks
		// that have none, adding them to the list that is then sent.
		save(instanceUnit);// 持久化
		handleMessages(instanceUnit, approvalDto);// 消息发送
		// Failures surface as exceptions, so the returned value is always this constant.
		return "success";
	}

	/**
	 * 业务处理，由各操作覆盖
	 */
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
	}

	/**
	 * 操作完成后的个性处理，由各操作覆盖
	 */
	protected void customerHandle(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
	}

	/**
	 * 按提交的任务id找到提交人所在的环节、岗位、审批人；管理员操作没有任务id，位置为空。
	 */
	public void setCurrentLocation(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) {
		this.setInstanceUnit(instanceUnit);
		this.setApprovalDto(approvalDto);
		// The object's state carries over from any earlier action, so a jumpOver from before must
		// not leak into this one.
		this.noNext = false;
		// Cleared first so a task id that matches nothing leaves all three null.
		this.setCurrentLocation(null, null, null);
		for (ACUnit acUnit : instanceUnit.getAcList()) {
			for (PostUnit postUnit : nullToEmpty(acUnit.getPosts())) {
				for (ApproverUnit approver : nullToEmpty(postUnit.getApprovers())) {
					TaskUnit task = approver.getTask();
					// The first matching task in stage, post, approver order wins; a null
					// submitted id never matches because only tasks with a non-null id are
					// compared.
					if (task != null && task.getTaskId() != null && task.getTaskId().equals(approvalDto.getTaskId())) {
						this.setCurrentLocation(acUnit, postUnit, approver);
						return;
					}
				}
			}
		}
	}

	protected void setCurrentLocation(ACUnit currentAc, PostUnit currentPost, ApproverUnit currentApprover) {
		this.setCurrentAc(currentAc);
		this.setCurrentPost(currentPost);
		this.setCurrentApprover(currentApprover);
	}

	/**
	 * 不再生成下一条post：本次操作中 next 只完成审批人，不再流转
	 */
	protected void jumpOver() {
		this.noNext = true;
	}

	/**
	 * 完成当前审批人，按岗位的同岗多人策略决定岗位是否完成，岗位完成后环节、流程依次流转。
	 */
	protected void next(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		// The approver is finished even after jumpOver; with no located approver the null fails
		// here.
		complate(currentApprover, approvalDto);
		if (noNext) {
			return;
		}
		PostUnit post = currentApprover.getOwner();
		// For example, leftPerson 2 becomes 1 and the post stays open; 1 becomes 0 and the post
		// finishes below.
		post.setLeftPerson(post.getLeftPerson() - 1);
		if (post.getLeftPerson() > 0) {
			// 依次审批：启动下一位尚未开始的审批人
			if (ConcurrentType.SERIAL.getCode().equals(instanceUnit.getPostMultiPerson())) {
				// Walks approvers in list order to the first one not finished, starts it unless it
				// is already running, and stops there, so at most one serial approver is started
				// per call; for example A finished and B not started starts B.
				for (ApproverUnit approver : post.getApprovers()) {
					TaskUnit task = approver.getTask();
					if (task == null || !TaskStatus.FINISHED.getValue().equals(task.getTaskStatus())) {
						if (task == null || !TaskStatus.RUNNING.getValue().equals(task.getTaskStatus())) {
							turnOn(approver);
						}
						break;
					}
				}
			}
			return;
		}
		// Reached only when no approvals are left on the post.
		next(instanceUnit, post);
	}

	/**
	 * 岗位完成：环节的待完成岗位数减一，为零时环节完成并启动后续环节；没有后续环节时流程结束。
	 */
	protected void next(InstanceUnit instanceUnit, PostUnit post) throws Exception {
		// Any approver still running, as under competition, is stopped before the stage is counted
		// down.
		complate(post);
		ACUnit ac = post.getOwner();
		// For example, a stage with leftPost 2 goes to 1 and waits; the post that brings it to 0
		// finishes the stage.
		ac.setLeftPost(ac.getLeftPost() - 1);
		if (ac.getLeftPost() > 0) {
			return;
		}
		goOn(ac, instanceUnit);
	}

	/**
	 * 环节完成：启动后续环节；没有后续环节时流程结束
	 */
	private void goOn(ACUnit ac, InstanceUnit instanceUnit) throws Exception {
		complate(ac);
		// CollectionUtils.isEmpty is also true for a null list, so a stage without next stages
		// ends the instance.
		if (CollectionUtils.isEmpty(ac.getNextAcs())) {
			end(instanceUnit);
		} else {
			turnOn(ac.getNextAcs(), instanceUnit);
		}
	}

	/**
	 * 最后一个环节完成（或管理员审结）：执行 END
	 */
	protected void end(InstanceUnit instanceUnit) throws Exception {
		// Runs only EndOperation.operate, sharing service, instance and dto but not the location;
		// the outer action does the saving and message sending.
		DefaultOperation end = new EndOperation();
		end.setService(service);
		end.setInstanceUnit(instanceUnit);
		end.setApprovalDto(approvalDto);
		end.operate(instanceUnit, approvalDto);
	}

	protected void turnOn(List<ACUnit> acs, InstanceUnit instanceUnit) throws Exception {
		for (ACUnit ac : acs) {
			turnOn(ac, instanceUnit);
		}
	}

	/**
	 * 启动环节：聚合环节等全部前序环节完成（leftPost 为尚未完成的前序环节数）；启动全部岗位；
	 * 没有岗位的环节直接完成并流转（岗位为空策略为挂起时挂起流程）。
	 */
	protected void turnOn(ACUnit ac, InstanceUnit instanceUnit) throws Exception {
		// Before a join stage runs, leftPost counts unfinished predecessors: with 2, the first
		// predecessor brings it to 1 and returns, and the second brings it to 0 and starts the
		// stage.
		if (FlAcType.JOIN.getAcType().equals(ac.getAcType()) && !ACStatus.RUNNING.getValue().equals(ac.getAcStatus())) {
			ac.setLeftPost(ac.getLeftPost() - 1);
			if (ac.getLeftPost() > 0) {
				return;
			}
		}
		ac.setAcStatus(ACStatus.RUNNING.getValue());
		List<PostUnit> posts = nullToEmpty(ac.getPosts());
		// From here leftPost counts the stage's own unfinished posts.
		ac.setLeftPost(posts.size());
		if (posts.isEmpty()) {
			// Hanging up stops the cascade: the stage and the whole instance are marked hung up
			// and no later stage starts.
			if (PostNullStrategy.HANGUP.equals(instanceUnit.getPostNull())) {
				ac.setAcStatus(ACStatus.HANGUP.getValue());
				instanceUnit.setStatus(InstanceStatus.HANGUP.getValue());
				return;
			}
			// A stage with no posts finishes at once and starts its next stages, which may cascade
			// further.
			goOn(ac, instanceUnit);
			return;
		}
		for (PostUnit post : new ArrayList<PostUnit>(posts)) {
			turnOn(post, instanceUnit, ac);
		}
	}

	/**
	 * 启动岗位：按同岗多人策略计算需要审批的人数；依次审批只启动第一位，其余同时启动。
	 * 没有审批人的岗位直接完成（审批人为空策略为挂起时挂起流程）。
	 */
	protected void turnOn(PostUnit post, InstanceUnit instanceUnit, ACUnit ac) throws Exception {
		post.setPostStatus(PostStatus.RUNNING.getValue());
		List<ApproverUnit> approvers = nullToEmpty(post.getApprovers());
		if (approvers.isEmpty()) {
			// With the hang-up strategy the post and instance are marked hung up and the stage
			// stays open.
			if (ApproverNullStrategy.HANGUP.equals(instanceUnit.getApproverNullStrategy())) {
				post.setPostStatus(PostStatus.HANGUP.getValue());
				instanceUnit.setStatus(InstanceStatus.HANGUP.getValue());
				return;
			}
			// Otherwise the empty post counts as finished and counts down its stage.
			next(instanceUnit, post);
			return;
		}
		// The strategy for the instance's multi-person setting decides how many approvals finish
		// the post; competition gives 1 for any non-empty post.
		post.setLeftPerson(ConcurrentStrategyFactory.newStrategy(instanceUnit.getPostMultiPerson()).calculateLeftCnt(post));
		for (ApproverUnit approver : approvers) {
			turnOn(approver);
			// In serial mode only the first approver in list order starts; next starts the others
			// one at a time.
			if (ConcurrentType.SERIAL.getCode().equals(instanceUnit.getPostMultiPerson())) {
				break;
			}
		}
	}

	/**
	 * 启动审批人的任务：运行中、开始时间、待办消息和待办日志；没有任务（或任务已删除）时新建。
	 */
	protected void turnOn(ApproverUnit approver) throws Exception {
		TaskUnit task = approver.getTask();
		if (task == null) {
			task = new TaskUnit();
			approver.setTask(task);
		}
		// A task with no id, or one marked for deletion, gets a new id and is saved as a new row.
		if (task.getTaskId() == null || task.getDbAction() == 2) {
			task.setTaskId(IDGenerator.getUUID());
			task.setDbAction(1);
		}
		// An existing type is kept, so only typeless tasks become approver tasks.
		if (task.getTaskType() == null) {
			task.setTaskType(TaskType.APPROVER.getValue());
		}
		task.setTaskStatus(TaskStatus.RUNNING.getValue());
		task.setStartTime(new Timestamp(System.currentTimeMillis()));
		ACUnit ac = approver.getOwner().getOwner();
		// Comes after the id and type are set, because newMessage puts both into the message link.
		task.setMsgId(newMessage(instanceUnit, approver, ac.getApprovalTypeId()));
		// Writes a to-do log entry for this approver's task.
		service.getInstanceLogService().saveLogData(instanceUnit.getId(), ac.getAcId(), approver.getId(), task.getTaskId(),
				InstanceOperateType.TO_DO.getValue(), approver.getApproverId(), null, null);
	}

	/**
	 * 完成审批人的任务：结果为本操作，意见为提交的意见；其待办消息改为已办，待办日志改为已办。
	 */
	protected void complate(ApproverUnit approver, ApprovalSubmitDto approvalDto) {
		// Requires the approver to have a task; a missing task fails on the null.
		TaskUnit task = approver.getTask();
		task.setTaskStatus(TaskStatus.FINISHED.getValue());
		task.setEndTime(new Timestamp(System.currentTimeMillis()));
		task.setTaskResult(approvalDto.getOperationType());
		task.setTaskResultName(approvalDto.getOperationName());
		task.setTaskComments(approvalDto.getUserNote());
		// Collected ids are marked complete in save, after all rows are written.
		if (task.getMsgId() != null) {
			instanceUnit.getMessagesToChange().add(task.getMsgId());
		}
		try {
			service.getInstanceLogService().changeToDoIntoHaveDone(instanceUnit.getId(), approver.getOwner().getAcId(), approver.getId(),
					task.getTaskId(), approver.getApproverId(), approvalDto.getOperationName(), approvalDto.getUserNote());
		} catch (Exception e) {
			// A log failure is rethrown as FlowException, which aborts the action before save.
			throw new FlowException("记录流程日志异常：", e);
		}
	}

	/**
	 * 完成岗位：未审批的人（竞争时）不再审批，其任务回到未开始，待办消息和待办日志删除。
	 */
	protected void complate(PostUnit post) {
		post.setPostStatus(PostStatus.FINISHED.getValue());
		post.setLeftPerson(0);
		for (ApproverUnit approver : nullToEmpty(post.getApprovers())) {
			TaskUnit task = approver.getTask();
			// Only running tasks are stopped; finished and not-started tasks keep their state.
			if (task != null && TaskStatus.RUNNING.getValue().equals(task.getTaskStatus())) {
				stop(approver);
			}
		}
	}

	/**
	 * 运行中的任务回到未开始，其待办消息和待办日志删除
	 */
	protected void stop(ApproverUnit approver) {
		TaskUnit task = approver.getTask();
		task.setTaskStatus(TaskStatus.NOT_RUNNING.getValue());
		if (task.getMsgId() != null) {
			// Collected ids are deleted in save, after all rows are written.
			instanceUnit.getMessagesToDel().add(task.getMsgId());
		}
		try {
			service.getInstanceLogService().deleteOperateLogBySpecialAction(instanceUnit.getId(), approver.getOwner().getAcId(), approver.getId(),
					task.getTaskId(), approver.getApproverId());
		} catch (Exception e) {
			throw new FlowException("记录流程日志异常：", e);
		}
	}

	protected void complate(ACUnit ac) {
		ac.setAcStatus(ACStatus.FINISHED.getValue());
		// Zeroed so the saved stage shows nothing left, whatever the count was.
		ac.setLeftPost(0);
	}

	/**
	 * 把未排序的审批人（序号为 0）放到当前审批人之后，再按位置重排序号（从 1 起）
	 */
	protected void sortIn(PostUnit post) {
		// For example, [A1, B2, X0, C3] with current approver B becomes [A, B, X, C] numbered 1 to
		// 4; if the current approver is not in the list, indexOf gives -1, at is 0 and the
		// unsorted ones go to the end.
		List<ApproverUnit> approvers = post.getApprovers();
		List<ApproverUnit> unsorted = new ArrayList<ApproverUnit>();
		for (ApproverUnit approver : approvers) {
			if (approver.getApproverSeq() == 0) {
				unsorted.add(approver);
			}
		}
		approvers.removeAll(unsorted);
		int at = approvers.indexOf(currentApprover) + 1;
		approvers.addAll(at == 0 ? approvers.size() : at, unsorted);
		for (int i = 0; i < approvers.size(); i++) {
			approvers.get(i).setApproverSeq(i + 1);
		}
	}

	/**
	 * 按位置重排环节序号（从 1 起）
	 */
	protected void resort(List<ACUnit> acList) {
		for (int i = 0; i < acList.size(); i++) {
			acList.get(i).setAcPx(i + 1);
		}
	}

	/**
	 * 记录流转：本次操作的审批人
	 */
	protected void saveTransition(ApproverUnit approver) {
		// Nothing is recorded for operations without a located approver.
		if (approver == null) {
			return;
		}
		InstanceTransitionRecord record = new InstanceTransitionRecord();
		record.setId(IDGenerator.getUUID());
		record.setInstanceId(instanceUnit.getId());
		record.setAcId(approver.getOwner().getAcId());
		// The group id is the approver unit's id, which is also the InstanceGroup row id.
		record.setGroupId(approver.getId());
		record.setApproverId(approver.getApproverId());
		record.setApproverName(approver.getApproverName());
		service.getInstanceTransitionRecordService().save(record);
	}

	/**
	 * 当前审批人：任务运行中的审批人
	 */
	protected void setCurrentApprovers(InstanceUnit instanceUnit) {
		List<String> names = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			names.add(approver.getApproverName());
			ids.add(approver.getApproverId());
		}
		instanceUnit.setCurrentApprovers(names);
		instanceUnit.setCurrentApproverIds(ids);
	}

	/**
	 * 持久化：dbAction 1 新增，2 删除（连同其下的数据），其他 更新；流程实例有变化时更新；
	 * 已办的消息改为已办，要删除的消息删除。
	 */
	protected void save(InstanceUnit instanceUnit) throws Exception {
		// Every unit in the tree is written on each save; units not marked 1 or 2 are written as
		// updates.
		for (ACUnit ac : instanceUnit.getAcList()) {
			boolean acDeleted = ac.getDbAction() == 2;
			InstanceAc acRow = new InstanceAc();
			acRow.setId(ac.getAcId());
			acRow.setInstanceId(instanceUnit.getId());
			acRow.setAcName(ac.getAcName());
			acRow.setAcType(ac.getAcType());
			acRow.setAcPx(ac.getAcPx());
			acRow.setAcStatus(ac.getAcStatus());
			acRow.setLeftPost(ac.getLeftPost());
			acRow.setApprovalTypeId(ac.getApprovalTypeId());
			acRow.setPreAcIds(ac.getPreAcIds());
			acRow.setNextAcIds(ac.getNextAcIds());
			acRow.setFromReturn(ac.getFromReturn());
			persist(service.getInstanceAcService(), acRow, ac.getDbAction());
			for (PostUnit post : nullToEmpty(ac.getPosts())) {
				// A deleted stage deletes all its posts, and below a deleted post all approvers
				// and tasks are deleted too.
				boolean postDeleted = acDeleted || post.getDbAction() == 2;
				InstancePost postRow = new InstancePost();
				postRow.setId(post.getId());
				postRow.setAcId(ac.getAcId());
				postRow.setPostName(post.getPostName());
				postRow.setPostStatus(post.getPostStatus());
				postRow.setPostSeq(post.getPostSeq());
				postRow.setLeftPerson(post.getLeftPerson());
				persist(service.getInstancePostService(), postRow, postDeleted ? 2 : post.getDbAction());
				for (ApproverUnit approver : nullToEmpty(post.getApprovers())) {
					boolean approverDeleted = postDeleted || approver.getDbAction() == 2;
					InstanceGroup group = new InstanceGroup();
					group.setId(approver.getId());
					group.setAcPostId(post.getId());
					group.setParticipantId(approver.getApproverId());
					group.setParticipantName(approver.getApproverName());
					group.setPostId(post.getPostId());
					group.setApproverSeq(approver.getApproverSeq());
					group.setStatus(approver.getStatus());
					group.setAutoPass(approver.getAutoPass());
					persist(service.getInstanceGroupService(), group, approverDeleted ? 2 : approver.getDbAction());
					TaskUnit task = approver.getTask();
					// Tasks never started have no id and no row to write.
					if (task == null || task.getTaskId() == null) {
						continue;
					}
					// 操作中直接置为运行中的任务（协办人、沟通的发起人、回复后的请求人）及待办消息要重发的任务：待办消息
					if (!approverDeleted && TaskStatus.RUNNING.getValue().equals(task.getTaskStatus()) && task.getMsgId() == null) {
						task.setMsgId(newMessage(instanceUnit, approver, ac.getApprovalTypeId()));
					}
					InstanceTask taskRow = new InstanceTask();
					taskRow.setId(task.getTaskId());
					taskRow.setInstanceId(instanceUnit.getId());
					taskRow.setGroupId(approver.getId());
					taskRow.setStatus(task.getTaskStatus());
					taskRow.setTaskType(task.getTaskType());
					taskRow.setTaskResult(task.getTaskResult());
					taskRow.setTaskResultName(task.getTaskResultName());
					taskRow.setTaskComments(task.getTaskComments());
					taskRow.setStartTime(task.getStartTime());
					taskRow.setEndTime(task.getEndTime());
					taskRow.setFromId(task.getFromId());
					taskRow.setFromName(task.getFromName());
					taskRow.setMsgId(task.getMsgId());
					persist(service.getInstanceTaskService(), taskRow, approverDeleted ? 2 : task.getDbAction());
				}
			}
		}
		// The instance row is written only when the unit reports a change.
		if (instanceUnit.isChange()) {
			Instance instance = new Instance();
			instance.setId(instanceUnit.getId());
			instance.setStatus(instanceUnit.getStatus());
			instance.setStartDate(instanceUnit.getStartDate());
			instance.setEndDate(instanceUnit.getEndDate());
			// Names and ids are joined with commas; a null or empty list gives an empty string.
			instance.setCurrentApprovers(StringUtils.join(nullToEmpty(instanceUnit.getCurrentApprovers()), ","));
			instance.setCurrentApproverIds(StringUtils.join(nullToEmpty(instanceUnit.getCurrentApproverIds()), ","));
			service.update(instance);
		}
		for (String msgId : instanceUnit.getMessagesToChange()) {
			// Each to-do message of a finished task is completed with the code passed here.
			service.getMsgService().completeMessage(msgId, "YB");
		}
		for (String msgId : instanceUnit.getMessagesToDel()) {
			service.getMsgService().deleteObjectById(msgId);
		}
	}

	/**
	 * Chooses the write by dbAction: 1 inserts, 2 deletes by the row's id, and any other value,
	 * such as 0, updates; the delete path requires the row to be a BaseEntity.
	 */
	private <E> void persist(com.privivex.platform.base.service.BaseService<String, E> rowService, E row, int dbAction) {
		if (dbAction == 1) {
			rowService.save(row);
		} else if (dbAction == 2) {
			rowService.deleteObjectById(((com.privivex.platform.base.entity.BaseEntity) row).getId());
		} else {
			rowService.update(row);
		}
	}

	/**
	 * 发送本次操作产生的消息
	 */
	protected void handleMessages(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		// Sends every message queued on the instance during operate and save.
		sendMessages(instanceUnit.getMessages());
	}

	protected void sendMessages(List<SysNoticeMsg> messages) throws Exception {
		service.getMsgService().batchSaveAndNotifyOthers(messages);
	}

	/**
	 * 生成审批人的待办消息（发送前放入 instanceUnit 的消息列表），返回消息id
	 */
	protected String newMessage(InstanceUnit instanceUnit, ApproverUnit approver, String approvalTypeId) {
		TaskUnit task = approver.getTask();
		// The link carries the instance, task id, task type, approval type, business id and form
		// address; the time parameter comes from the current clock.
		String url = "flow/runtime/approve/approve.html?instanceId=" + instanceUnit.getId() + "&requestSource=DB" + "&taskId=" + task.getTaskId()
				+ "&taskType=" + task.getTaskType() + "&approveType=" + approvalTypeId + "&businessId=" + instanceUnit.getBusinessId()
				+ "&pcUrl=" + instanceUnit.getCustomFormURL() + "&time=" + new Date().getTime();
		MobileParam mobileParam = new MobileParam();
		mobileParam.setInstanceId(instanceUnit.getId());
		mobileParam.setBusinessId(instanceUnit.getBusinessId());
		mobileParam.setAppId(instanceUnit.getAppId());
		mobileParam.setTypeCode(approvalTypeId);
		mobileParam.setTaskId(task.getTaskId());
		mobileParam.setApproveRole(task.getTaskType());
		UserDto user = new UserDto(approver.getApproverId(), approver.getApproverName());
		// The message is only queued on the instance here; handleMessages sends it later, and the
		// returned id becomes the task's msgId.
		SysNoticeMsg message = service.getMsgService().newFlowMsg(user, "DB", instanceUnit.getName(), url, "mobile/approve/approve_detail.html",
				JacksonUtils.toJson(mobileParam));
		instanceUnit.getMessages().add(message);
		return message.getId();
	}

	/**
	 * 给抄送人生成待阅消息
	 */
	public void createToReadMsg(List<UserDto> users, InstanceUnit instanceUnit) {
		// A null list queues nothing.
		for (UserDto user : nullToEmpty(users)) {
			instanceUnit.getMessages().add(createToReadMsg(instanceUnit, instanceUnit.getCustomFormURL(), user));
		}
	}

	/**
	 * 待阅消息及待阅日志
	 */
	protected SysNoticeMsg createToReadMsg(InstanceUnit instanceUnit, String formUrl, UserDto user) {
		String url = "flow/runtime/approve/start_view.html?instanceId=" + instanceUnit.getId() + "&requestSource=DY" + "&businessId="
				+ instanceUnit.getBusinessId() + "&pcUrl=" + formUrl + "&time=" + new Date().getTime();
		MobileParam mobileParam = new MobileParam();
		mobileParam.setInstanceId(instanceUnit.getId());
		mobileParam.setBusinessId(instanceUnit.getBusinessId());
		mobileParam.setAppId(instanceUnit.getAppId());
		SysNoticeMsg message = service.getMsgService().newFlowMsg(user, "DY", instanceUnit.getName(), url, "mobile/approve/approve_detail.html",
				JacksonUtils.toJson(mobileParam));
		try {
			service.getInstanceLogService().saveLogData(instanceUnit.getId(), null, null, null, InstanceOperateType.TO_READ.getValue(),
					user.getId(), null, null);
		} catch (Exception e) {
			// A failure to log aborts the action as a FlowException.
			throw new FlowException("记录流程日志异常：", e);
		}
		return message;
	}

	/**
	 * 通知业务系统流程实例的新状态：向业务对象的回调地址 POST json；没有回调地址时不通知，通知失败只记日志。
	 */
	protected void noticeBusinessSystem(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", instanceUnit.getId());
		String callbackUrl = service.getBusinessObjectService().selectCallBackUrlByInstanceId(param);
		// A blank callback address means no notification is sent.
		if (StringUtils.isBlank(callbackUrl)) {
			return;
		}
		Map<String, Object> notice = new HashMap<String, Object>();
		notice.put("instanceId", instanceUnit.getId());
		notice.put("businessId", instanceUnit.getBusinessId());
		notice.put("status", instanceUnit.getStatus());
		notice.put("operationType", approvalDto.getOperationType());
		notice.put("approvalTypeId", approvalDto.getApprovalTypeId());
		notice.put("categoryId", approvalDto.getCategoryId());
		// The client is closed after the call; the response status is only logged.
		try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
			HttpPost post = new HttpPost(callbackUrl);
			post.setEntity(new StringEntity(JacksonUtils.toJson(notice), ContentType.APPLICATION_JSON));
			int status = client.execute(post).getStatusLine().getStatusCode();
			log.info("通知业务系统：" + callbackUrl + " " + notice + " -> " + status);
		} catch (Exception e) {
			// Failures are logged and not rethrown, so the action carries on; a failing callback
			// lookup above is not caught here.
			log.error("通知业务系统失败：" + callbackUrl + " " + e.getMessage());
		}
	}

	/**
	 * 流程监控点：监控此流程、含此监控点的设置所列的监控人（每人一次）收到待阅消息
	 */
	protected void monitorHandle(ACUnit ac, String flId, FlowMonitorPoint point) {
		// Keyed by monitor id so a monitor listed in several settings gets one message, in the
		// order first seen.
		Map<String, UserDto> monitors = new LinkedHashMap<String, UserDto>();
		for (FlowMonitorBean bean : service.getMonitorSettingService().queryMonitorByFlow(flId, point.getValue())) {
			monitors.put(bean.getMonitorId(), new UserDto(bean.getMonitorId(), bean.getMonitorName()));
		}
		createToReadMsg(new ArrayList<UserDto>(monitors.values()), instanceUnit);
	}

	private static <T> List<T> nullToEmpty(List<T> list) {
		// A null list becomes a new empty list, so anything added to it is not stored back on the
		// owner.
		return list == null ? new ArrayList<T>() : list;
	}

	public void setService(InstanceServiceImpl service) {
		this.service = service;
	}

	public void setInstanceUnit(InstanceUnit instanceUnit) {
		this.instanceUnit = instanceUnit;
	}

	public void setApprovalDto(ApprovalSubmitDto approvalDto) {
		this.approvalDto = approvalDto;
	}

	public void setCurrentAc(ACUnit currentAc) {
		this.currentAc = currentAc;
	}

	public void setCurrentPost(PostUnit currentPost) {
		this.currentPost = currentPost;
	}

	public void setCurrentApprover(ApproverUnit currentApprover) {
		this.currentApprover = currentApprover;
	}
}
