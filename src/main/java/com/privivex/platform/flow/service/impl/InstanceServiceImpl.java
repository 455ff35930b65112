/*
 * Builds and drives flow instances as an in-memory tree: the instance, its ACs, each AC's posts,
 * each post's approvers and each approver's task. New instances are built from the submitted DTO
 * and started. Existing ones are rebuilt by build from the DAO's flat approval-list records. Each
 * change, from approval and withdrawal to admin actions, reminders and AC adjustment, is a submit
 * DTO handed with the tree to an operation from OperationFactory, which is given this service. The
 * class also lists approval records, return targets and next steps, manages readers and
 * favourites, and scans overdue ACs to send reminders.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.flow.dao.InstanceDao;
import com.privivex.platform.flow.dao.InstanceStatDao;
import com.privivex.platform.flow.dto.AcDto;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApprovalListDto;
import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.dto.BatchModifyReaderDto;
import com.privivex.platform.flow.dto.InstanceAcDto;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceTaskDto;
import com.privivex.platform.flow.dto.MobileApproveDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.entity.InstanceCollection;
import com.privivex.platform.flow.entity.InstanceCs;
import com.privivex.platform.flow.entity.InstanceGroup;
import com.privivex.platform.flow.entity.InstanceVariable;
import com.privivex.platform.flow.entity.OverdueNoticeException;
import com.privivex.platform.flow.entity.OverdueSetting;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.enumeration.ACStatus;
import com.privivex.platform.flow.enumeration.AutoPassType;
import com.privivex.platform.flow.enumeration.FlAcType;
import com.privivex.platform.flow.enumeration.PostStatus;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.enumeration.TaskType;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.flow.model.ACUnit;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;
import com.privivex.platform.flow.model.OverdueAc;
import com.privivex.platform.flow.model.PostUnit;
import com.privivex.platform.flow.model.TaskUnit;
import com.privivex.platform.flow.operation.DefaultOperation;
import com.privivex.platform.flow.operation.OperationFactory;
import com.privivex.platform.flow.operation.OperationType;
import com.privivex.platform.flow.service.BusinessObjectService;
import com.privivex.platform.flow.service.FlowProcessor;
import com.privivex.platform.flow.service.InstanceAcService;
import com.privivex.platform.flow.service.InstanceAccessibleService;
import com.privivex.platform.flow.service.InstanceCollectionService;
import com.privivex.platform.flow.service.InstanceCsService;
import com.privivex.platform.flow.service.InstanceGroupService;
import com.privivex.platform.flow.service.InstanceOperateLogService;
import com.privivex.platform.flow.service.InstancePostService;
import com.privivex.platform.flow.service.InstanceReadRecordService;
import com.privivex.platform.flow.service.InstanceService;
import com.privivex.platform.flow.service.InstanceTaskService;
import com.privivex.platform.flow.service.InstanceTransitionRecordService;
import com.privivex.platform.flow.service.InstanceVariableService;
import com.privivex.platform.flow.service.MobileApproveService;
import com.privivex.platform.flow.service.OverdueNoticeExceptionService;
import com.privivex.platform.flow.service.OverdueSettingService;
import com.privivex.platform.flow.service.MonitorSettingService;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.flow.utils.FlowApproverUtils;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程实例：发起、审批、审批记录。审批操作经 OperationFactory 执行，操作通过本类访问各实例数据服务。
 */
@Service
public class InstanceServiceImpl extends BaseServiceImpl<String, Instance> implements InstanceService {

	@Autowired
	private InstanceDao instanceDao;
	@Autowired
	private InstanceAcService instanceAcService;
	@Autowired
	private InstancePostService instancePostService;
	@Autowired
	private InstanceGroupService instanceGroupService;
	@Autowired
	private InstanceTaskService instanceTaskService;
	@Autowired
	private InstanceVariableService instanceVariableService;
	@Autowired
	private InstanceCsService instanceCsService;
	@Autowired
	private InstanceTransitionRecordService instanceTransitionRecordService;
	@Autowired
	private InstanceReadRecordService instanceReadRecordService;
	@Autowired
	private InstanceOperateLogService instanceLogService;
	@Autowired
	private SysNoticeMsgService msgService;
	@Autowired
	private BusinessObjectService businessObjectService;

	/**
	 * 保存流程实例及其变量、环节（第一个为发起环节）、岗位、审批人、任务、抄送人，然后发起（START）
	 */
	@Override
	public String saveAllInstanceData(InstanceDto instanceDto) throws Exception {
		// The DTO's own id is replaced by a fresh UUID before saving, so the returned id is always
		// a new one.
		Instance instance = new Instance();
		BeanUtils.copyProperties(instanceDto, instance);
		instance.setId(IDGenerator.getUUID());
		save(instance);
		// Each map entry becomes one InstanceVariable row keyed by the entry's key. A null value
		// stays null and anything else goes through String.valueOf, so Integer 5 is stored as "5".
		// A null map saves no variables.
		if (instanceDto.getVariables() != null) {
			for (Map.Entry<String, Object> variable : instanceDto.getVariables().entrySet()) {
				InstanceVariable row = new InstanceVariable();
				row.setId(IDGenerator.getUUID());
				row.setInstanceId(instance.getId());
				row.setCode(variable.getKey());
				row.setValue(variable.getValue() == null ? null : String.valueOf(variable.getValue()));
				instanceVariableService.save(row);
			}
		}

		InstanceUnit instanceUnit = toUnit(instance);
		instanceUnit.setFlCode(instanceDto.getFlCode());
		instanceUnit.setCustomFormURL(instanceDto.getCustomFormURL());
		// 环节：模板节点id 换成新的环节id；未给前后节点时按列表顺序前后相接
		List<InstanceAcDto> acDtos = instanceDto.getAcDtoList();
		// acIds maps template node ids to the AC ids generated here. It must be complete before
		// the second loop, because preAcIds and nextAcIds may name ACs further down the list.
		Map<String, String> acIds = new HashMap<String, String>();
		List<ACUnit> acList = new ArrayList<ACUnit>();
		for (int i = 0; i < acDtos.size(); i++) {
			InstanceAcDto acDto = acDtos.get(i);
			ACUnit ac = new ACUnit();
			ac.setAcId(IDGenerator.getUUID());
			acIds.put(acDto.getId(), ac.getAcId());
			ac.setAcName(acDto.getAcName());
			ac.setAcType(acDto.getAcType());
			// acPx, postSeq and approverSeq are 1-based list positions. Every new AC, post,
			// approver and task gets dbAction 1, the value doAdjustAc gives to ids not found among
			// the stored ones.
			ac.setAcPx(i + 1);
			ac.setAcStatus(ACStatus.NOT_RUNNING.getValue());
			ac.setApprovalTypeId(acDto.getApprovalTypeId());
			ac.setCcPerson(acDto.getCcPerson());
			ac.setDbAction(1);
			List<PostUnit> posts = new ArrayList<PostUnit>();
			List<FlowAcPostDto> postDtos = acDto.getPostList() == null ? new ArrayList<FlowAcPostDto>() : acDto.getPostList();
			for (int j = 0; j < postDtos.size(); j++) {
				PostUnit post = new PostUnit();
				post.setId(IDGenerator.getUUID());
				post.setAcId(ac.getAcId());
				post.setPostName(postDtos.get(j).getPostName());
				post.setPostId(postDtos.get(j).getPostId());
				post.setPostStatus(PostStatus.NOT_RUNNING.getValue());
				post.setPostSeq(j + 1);
				post.setOwner(ac);
				post.setDbAction(1);
				List<ApproverUnit> approvers = new ArrayList<ApproverUnit>();
				// A null user list counts as empty and yields a post with no approvers; each user
				// map is read by the keys "id" and "name".
				List<Map<String, String>> users = postDtos.get(j).getUserList() == null ? new ArrayList<Map<String, String>>() : postDtos.get(j).getUserList();
				for (int k = 0; k < users.size(); k++) {
					ApproverUnit approver = new ApproverUnit();
					approver.setId(IDGenerator.getUUID());
					approver.setApproverId(users.get(k).get("id"));
					approver.setApproverName(users.get(k).get("name"));
					approver.setApproverSeq(k + 1);
					approver.setAcPostId(post.getId());
					approver.setAutoPass(AutoPassType.NOT_PASS.getValue());
					approver.setOwner(post);
					approver.setDbAction(1);
					TaskUnit task = new TaskUnit();
					task.setTaskId(IDGenerator.getUUID());
					task.setTaskStatus(TaskStatus.NOT_RUNNING.getValue());
					// Only tasks in the first AC get the STARTER type, so the DTO's AC list must
					// begin with the starting AC.
					task.setTaskType(i == 0 ? TaskType.STARTER.getValue() : TaskType.APPROVER.getValue());
					task.setDbAction(1);
					approver.setTask(task);
					approvers.add(approver);
				}
				post.setApprovers(approvers);
				posts.add(post);
			}
			ac.setPosts(posts);
			// leftPost starts as the post count, e.g. 2 for two posts.
			ac.setLeftPost(posts.size());
			acList.add(ac);
		}
		for (int i = 0; i < acList.size(); i++) {
			ACUnit ac = acList.get(i);
			InstanceAcDto acDto = acDtos.get(i);
			// With blank ids, the ACs chain by list order. For A, B, C: A has no previous and B as
			// next, B has A and C, and C has B and no next. Ids that are given are template ids,
			// rewritten through mapIds.
			ac.setPreAcIds(StringUtils.isBlank(acDto.getPreAcIds()) ? (i > 0 ? acList.get(i - 1).getAcId() : null) : mapIds(acDto.getPreAcIds(), acIds));
			ac.setNextAcIds(StringUtils.isBlank(acDto.getNextAcIds()) ? (i < acList.size() - 1 ? acList.get(i + 1).getAcId() : null) : mapIds(acDto.getNextAcIds(), acIds));
			// Each cc person becomes one InstanceCs row tied to the new instance and AC, saved
			// before the start operation runs.
			if (ac.getCcPerson() != null) {
				for (UserDto user : ac.getCcPerson()) {
					InstanceCs cs = new InstanceCs();
					cs.setId(IDGenerator.getUUID());
					cs.setInstanceId(instance.getId());
					cs.setAcId(ac.getAcId());
					cs.setUserId(user.getId());
					cs.setUserName(user.getName());
					instanceCsService.save(cs);
				}
			}
		}
		// link needs every preAcIds and nextAcIds set, and the JOIN override below needs the
		// preAcs that link fills, so this order is fixed.
		link(acList);
		for (ACUnit ac : acList) {
			// 聚合环节：leftPost 先记尚未完成的前序环节数
			if (FlAcType.JOIN.getAcType().equals(ac.getAcType())) {
				ac.setLeftPost(ac.getPreAcs().size());
			}
		}
		instanceUnit.setAcList(acList);

		// Apart from the instance, variables and cc rows saved above, the tree exists only in
		// memory when START receives it.
		ApprovalSubmitDto startDto = submitDto(instance.getId(), OperationType.START, "发起流程");
		startDto.setUserNote(instanceDto.getUserNote());
		startDto.setInstanceIdBeforeReturn(instanceDto.getInstanceIdBeforeReturn());
		OperationFactory.newOperation(OperationType.START.getCode(), this).action(instanceUnit, startDto);
		return instance.getId();
	}

	/**
	 * Template ids "n1,n3" become the AC ids generated for n1 and n3, joined by commas in the same
	 * order.
	 */
	private static String mapIds(String templateIds, Map<String, String> acIds) {
		List<String> ids = new ArrayList<String>();
		for (String templateId : templateIds.split(",")) {
			ids.add(acIds.get(templateId));
		}
		return StringUtils.join(ids, ",");
	}

	/**
	 * 审批：载入流程实例，执行提交的操作
	 */
	@Override
	public boolean approval(ApprovalSubmitDto approvalSubmitDto) throws Exception {
		// The instance's approvalRepeat setting is copied onto the DTO before the operation runs,
		// and the DTO's operationType picks the operation. true is returned once the operation
		// returns, so failures surface only as exceptions.
		InstanceUnit instanceUnit = load(approvalSubmitDto.getInstanceId());
		approvalSubmitDto.setApproveRepeat(instanceUnit.getApproverRepaet());
		OperationFactory.newOperation(approvalSubmitDto.getOperationType(), this).action(instanceUnit, approvalSubmitDto);
		return true;
	}

	/**
	 * 载入流程实例：实例及其环节、岗位、审批人、任务
	 */
	private InstanceUnit load(String instanceId) {
		// A null status reads every approval record of the instance, and the change flag starts
		// false on each fresh load.
		InstanceUnit instanceUnit = toUnit(getObjectById(instanceId));
		instanceUnit.setAcList(build(instanceDao.queryApprovalList(instanceId, null)));
		instanceUnit.setChange(false);
		return instanceUnit;
	}

	/**
	 * A null retract becomes false. The comma lists of current approvers are split into new
	 * ArrayLists, because Arrays.asList alone is fixed-size. "u1,u2" gives [u1, u2], and a null or
	 * empty string leaves the field unset.
	 */
	private static InstanceUnit toUnit(Instance instance) {
		InstanceUnit unit = new InstanceUnit();
		unit.setId(instance.getId());
		unit.setCode(instance.getCode());
		unit.setName(instance.getName());
		unit.setStatus(instance.getStatus());
		unit.setAppId(instance.getAppId());
		unit.setBusinessObjectId(instance.getBusinessObjectId());
		unit.setBusinessObjectCode(instance.getBusinessObjectCode());
		unit.setBusinessId(instance.getBusinessId());
		unit.setFlId(instance.getFlId());
		unit.setCustomFormId(instance.getCustomFormId());
		unit.setRetract(Boolean.TRUE.equals(instance.getRetract()));
		unit.setApproverNullStrategy(instance.getApprovalPersonIsNull());
		unit.setPostMultiPerson(instance.getPostMultiPerson());
		unit.setApproverRepaet(instance.getApprovalRepeat());
		unit.setPostNull(instance.getPostIsNull());
		unit.setDoArchive(instance.getDoArchive());
		unit.setBusinessCorpId(instance.getFlowBusinessCompanyId());
		unit.setBusinessDeptId(instance.getFlowBusinessDeptId());
		unit.setBusinessProjectId(instance.getFlowBusinessProjectId());
		unit.setBusinessProjectStage(instance.getFlowBusinessProjectBranchId());
		unit.setStartDate(instance.getStartDate());
		unit.setEndDate(instance.getEndDate());
		unit.setFlowBusinessCompanyName(instance.getFlowBusinessCompanyName());
		unit.setFlowBusinessDeptName(instance.getFlowBusinessDeptName());
		unit.setFlowBusinessProjectName(instance.getFlowBusinessProjectName());
		unit.setFlowBusinessProjectBranchName(instance.getFlowBusinessProjectBranchName());
		unit.setStartUserName(instance.getStartUserName());
		if (StringUtils.isNotEmpty(instance.getCurrentApprovers())) {
			unit.setCurrentApprovers(new ArrayList<String>(Arrays.asList(instance.getCurrentApprovers().split(","))));
		}
		if (StringUtils.isNotEmpty(instance.getCurrentApproverIds())) {
			unit.setCurrentApproverIds(new ArrayList<String>(Arrays.asList(instance.getCurrentApproverIds().split(","))));
		}
		return unit;
	}

	/**
	 * 审批记录 → 环节、岗位、审批人、任务，按记录的顺序；前后环节按 id 相连
	 */
	private static List<ACUnit> build(List<ApprovalList> records) {
		// Each record is one row per approver, joined with its AC and post, so each AC and post is
		// created on first sight and reused after. acs is a LinkedHashMap to keep AC order as the
		// records give it. Rows (ac1,p1,g1), (ac1,p1,g2) and (ac2, no post) give ac1 with post p1
		// holding two approvers, and ac2 with an empty post list. A post row without groupId gives
		// a post with no approvers.
		Map<String, ACUnit> acs = new LinkedHashMap<String, ACUnit>();
		Map<String, PostUnit> posts = new HashMap<String, PostUnit>();
		for (ApprovalList record : records) {
			ACUnit ac = acs.get(record.getAcId());
			if (ac == null) {
				ac = new ACUnit();
				ac.setAcId(record.getAcId());
				ac.setAcName(record.getAcName());
				ac.setAcType(record.getAcType());
				// Null numeric columns become 0 here and below.
				ac.setAcPx(record.getAcPx() == null ? 0 : record.getAcPx());
				ac.setAcStatus(record.getAcStatus());
				ac.setLeftPost(record.getLeftPost() == null ? 0 : record.getLeftPost());
				ac.setApprovalTypeId(record.getApprovalTypeId());
				ac.setPreAcIds(record.getPreAcIds());
				ac.setNextAcIds(record.getNextAcIds());
				ac.setFromReturn(record.getFromReturn());
				ac.setPosts(new ArrayList<PostUnit>());
				acs.put(ac.getAcId(), ac);
			}
			if (record.getPostId() == null) {
				continue;
			}
			PostUnit post = posts.get(record.getPostId());
			if (post == null) {
				post = new PostUnit();
				post.setId(record.getPostId());
				post.setAcId(ac.getAcId());
				post.setPostName(record.getPostName());
				post.setPostStatus(record.getPostStatus());
				post.setPostSeq(record.getPostSeq() == null ? 0 : record.getPostSeq());
				post.setLeftPerson(record.getLeftPerson() == null ? 0 : record.getLeftPerson());
				// The unit's id is the post row id from the record, while postId takes
				// approverPostId.
				post.setPostId(record.getApproverPostId());
				post.setOwner(ac);
				post.setApprovers(new ArrayList<ApproverUnit>());
				posts.put(post.getId(), post);
				ac.getPosts().add(post);
			}
			if (record.getGroupId() == null) {
				continue;
			}
			ApproverUnit approver = new ApproverUnit();
			// An approver's id is the record's groupId; doUpdateApprover and doAdjustAc match
			// approvers by this id.
			approver.setId(record.getGroupId());
			approver.setApproverId(record.getApproverId());
			approver.setApproverName(record.getApproverName());
			approver.setApproverSeq(record.getApproverSeq() == null ? 0 : record.getApproverSeq());
			approver.setAcPostId(post.getId());
			approver.setStatus(record.getApproverStatus());
			approver.setAutoPass(record.getAutoPass());
			approver.setOwner(post);
			if (record.getTaskId() != null) {
				TaskUnit task = new TaskUnit();
				task.setTaskId(record.getTaskId());
				task.setTaskStatus(record.getTaskStatus());
				task.setTaskType(record.getTaskType());
				task.setTaskResult(record.getTaskResult());
				task.setTaskResultName(record.getTaskResultName());
				task.setTaskComments(record.getTaskComments());
				task.setStartTime(record.getStartTime());
				task.setEndTime(record.getEndTime());
				task.setFromId(record.getFromId());
				task.setFromName(record.getFromName());
				task.setMsgId(record.getMsgId());
				approver.setTask(task);
			}
			post.getApprovers().add(approver);
		}
		List<ACUnit> acList = new ArrayList<ACUnit>(acs.values());
		link(acList);
		return acList;
	}

	/**
	 * 按 preAcIds / nextAcIds 相连（只连列表中的环节）
	 */
	private static void link(List<ACUnit> acList) {
		// Ids not among the given ACs are dropped, so a blank or unknown id list yields an empty
		// list, never null.
		Map<String, ACUnit> byId = new HashMap<String, ACUnit>();
		for (ACUnit ac : acList) {
			byId.put(ac.getAcId(), ac);
		}
		for (ACUnit ac : acList) {
			ac.setPreAcs(find(ac.getPreAcIds(), byId));
			ac.setNextAcs(find(ac.getNextAcIds(), byId));
		}
	}

	private static List<ACUnit> find(String ids, Map<String, ACUnit> byId) {
		List<ACUnit> found = new ArrayList<ACUnit>();
		if (StringUtils.isNotBlank(ids)) {
			for (String id : ids.split(",")) {
				if (byId.containsKey(id)) {
					found.add(byId.get(id));
				}
			}
		}
		return found;
	}

	/**
	 * 审批记录 → 新的环节树（用于复制到流程中）：任务取新id，作为新增数据
	 */
	public InstanceUnit translate(InstanceUnit instanceUnit, List<ApprovalList> records) {
		// Only the id and AC list are set on the new unit. Tasks get new UUIDs and dbAction 1,
		// while ACs, posts and approvers keep the ids from the records.
		InstanceUnit translated = new InstanceUnit();
		translated.setId(instanceUnit.getId());
		translated.setAcList(build(records));
		for (ACUnit ac : translated.getAcList()) {
			for (PostUnit post : ac.getPosts()) {
				for (ApproverUnit approver : post.getApprovers()) {
					if (approver.getTask() != null) {
						approver.getTask().setTaskId(IDGenerator.getUUID());
						approver.getTask().setDbAction(1);
					}
				}
			}
		}
		return translated;
	}

	/**
	 * 流程实例（打回前）已办的审批记录
	 */
	public List<ApprovalList> queryApproverDone(String instanceId) {
		return instanceDao.queryApprovalList(instanceId, TaskStatus.FINISHED.getValue());
	}

	/**
	 * 审批记录，status 为空时全部
	 */
	public List<ApprovalList> queryApprovalList(String instanceId, String status) {
		return instanceDao.queryApprovalList(instanceId, status);
	}

	/**
	 * 审批记录，并记下当前用户的阅读（来源 requestSource）
	 */
	@Override
	public List<ApprovalList> queryApprovalList(String instanceId, String requestSource, String status) {
		// The read is recorded on every call, before the records are queried.
		instanceReadRecordService.record(instanceId, requestSource);
		return instanceDao.queryApprovalList(instanceId, status);
	}

	/**
	 * 审批记录，不记阅读
	 */
	@Override
	public List<ApprovalList> queryApprovalListNoRecord(String instanceId, String requestSource, String status) {
		return instanceDao.queryApprovalList(instanceId, status);
	}

	/**
	 * 步骤条：给定任务所在环节之后的各环节名称（任务不在本实例时为全部环节）
	 */
	@Override
	public List<String> queryNext(String instanceId, String taskId) {
		// Records of one AC collapse only when they follow each other. With records ac1, ac1, ac2,
		// ac3 and the task in ac1, ac1 sets after to true without being added, and the repeat is
		// skipped. The result is the names of ac2 and ac3. A task that is not found leaves after
		// true from the start, which gives every AC name.
		List<ApprovalList> records = instanceDao.queryApprovalList(instanceId, null);
		ApprovalList taskRecord = taskRecord(records, taskId);
		String taskAcId = taskRecord == null ? null : taskRecord.getAcId();
		List<String> names = new ArrayList<String>();
		boolean after = taskAcId == null;
		String lastAcId = null;
		for (ApprovalList record : records) {
			if (record.getAcId().equals(lastAcId)) {
				continue;
			}
			lastAcId = record.getAcId();
			if (after) {
				names.add(record.getAcName());
			}
			after = after || record.getAcId().equals(taskAcId);
		}
		return names;
	}

	/**
	 * 审批记录中给定任务的一条，没有时为 null
	 */
	private static ApprovalList taskRecord(List<ApprovalList> records, String taskId) {
		// The first record with that task id wins; a null taskId matches nothing and gives null.
		for (ApprovalList record : records) {
			if (record.getTaskId() != null && record.getTaskId().equals(taskId)) {
				return record;
			}
		}
		return null;
	}

	/**
	 * Each operation made in this class through OperationFactory.newOperation is given this
	 * service; these public getters expose the injected services outside the class.
	 */
	public InstanceOperateLogService getInstanceLogService() {
		return instanceLogService;
	}

	public SysNoticeMsgService getMsgService() {
		return msgService;
	}

	public InstanceTaskService getInstanceTaskService() {
		return instanceTaskService;
	}

	public InstanceAcService getInstanceAcService() {
		return instanceAcService;
	}

	public InstancePostService getInstancePostService() {
		return instancePostService;
	}

	public InstanceGroupService getInstanceGroupService() {
		return instanceGroupService;
	}

	public InstanceTransitionRecordService getInstanceTransitionRecordService() {
		return instanceTransitionRecordService;
	}

	public BusinessObjectService getBusinessObjectService() {
		return businessObjectService;
	}

	@Override
	public List<Instance> queryInstanceBy(String fiId, String instanceId) {
		// The second argument is passed to the DAO in the business id position.
		return instanceDao.queryInstanceByFlIdAndBusinessId(fiId, instanceId);
	}

	@Override
	public ApprovalListDto queryApprovalListExternal(String flCode, String businessId, String appId, String userId) {
		ApprovalListDto approvalListDto = new ApprovalListDto();
		approvalListDto.setList(instanceDao.queryApprovalListExternal(flCode, businessId, appId));
		return approvalListDto;
	}

	/**
	 * 参数设置的处理器，按 bean 名
	 */
	@Autowired
	private Map<String, FlowProcessor> flowProcessors;

	/**
	 * 审批表单参数设置：按变更类型选处理器（bean 名为 变更类型 + "FlowProcessor"，如 addLabel），没有时用默认处理器
	 */
	@Override
	public boolean processChange(String userInfo, String fiId, String changeType, List<ACUnit> acUnitList) {
		FlowProcessor processor = flowProcessors.get(changeType + "FlowProcessor");
		// The chosen processor's change result is returned as is.
		return (processor == null ? flowProcessors.get("defaultFlowProcessor") : processor).change(userInfo, fiId, acUnitList);
	}

	@Override
	public List<InstanceDto> queryListByApprover(Map<String, String> requestMap) {
		return instanceDao.queryListByApprover(requestMap);
	}

	@Override
	public List<InstanceDto> queryInstanceBy(Map<String, Object> paramMap) {
		return instanceDao.queryInstanceBy(paramMap);
	}

	@Override
	public List<InstanceDto> personalQueryList(Map<String, String> requestMap) {
		return instanceDao.personalQueryList(requestMap);
	}

	/**
	 * 可打回到的审批人：任务所在环节之前的已办审批人（含发起人），returnApprover 为打回操作要的 "环节id.审批人id"
	 */
	@Override
	public List<Map<String, String>> queryApproverBeReturn(String instanceId, String taskId) {
		// A task missing from the records makes taskAcPx Integer.MAX_VALUE, so every finished
		// record qualifies. With the task in an AC of acPx 3, finished records from ACs 1 and 2
		// are listed and those of AC 3 are not. The key acId.approverId collapses repeats, and the
		// LinkedHashMap keeps the first position for each key.
		List<ApprovalList> records = instanceDao.queryApprovalList(instanceId, null);
		ApprovalList taskRecord = taskRecord(records, taskId);
		int taskAcPx = taskRecord == null ? Integer.MAX_VALUE : taskRecord.getAcPx();
		Map<String, Map<String, String>> approvers = new LinkedHashMap<String, Map<String, String>>();
		for (ApprovalList record : records) {
			if (record.getAcPx() < taskAcPx && TaskStatus.FINISHED.getValue().equals(record.getTaskStatus())) {
				Map<String, String> approver = new HashMap<String, String>();
				approver.put("returnApprover", record.getAcId() + "." + record.getApproverId());
				approver.put("returnApproverName", record.getApproverName());
				approver.put("acName", record.getAcName());
				approvers.put(approver.get("returnApprover"), approver);
			}
		}
		return new ArrayList<Map<String, String>>(approvers.values());
	}

	/**
	 * 撤回流程：可撤回（retract）且除发起人的任务外还没有已完成的任务时执行 WITHDRAW_FLOW，返回流程实例的状态；
	 * 否则不作改变，返回不能撤回
	 */
	@Override
	public String doWithDrawFlow(String instanceId) throws Exception {
		Instance instance = getObjectById(instanceId);
		// Either failed check returns the refusal text without touching the instance, so callers
		// get a status on success and a sentence otherwise.
		if (!Boolean.TRUE.equals(instance.getRetract()) || instanceTaskService.queryFinishedTaskCount(instanceId) > 1) {
			return "流程不能撤回：流程不可撤回或已有人审批";
		}
		approval(submitDto(instanceId, OperationType.WITHDRAW_FLOW, "撤回流程"));
		// The instance is read again so the returned status is the one the operation stored.
		return getObjectById(instanceId).getStatus();
	}

	/**
	 * 撤回任务：刚处理的审批人在后续审批人都未处理（未打开）时撤回，后续任务删除，本人任务重新运行
	 */
	@Override
	public String doWithDrawTask(String instanceId, String taskId) throws Exception {
		// checkWithdrawTask returns null when the withdraw is not allowed, and otherwise the tasks
		// to withdraw, which travel to the operation in the DTO. The operation is called directly,
		// so its result string reaches the caller.
		List<InstanceTaskDto> toWithdrawTasks = instanceTaskService.checkWithdrawTask(instanceId, taskId);
		if (toWithdrawTasks == null) {
			return "后续审批人已处理，不能撤回";
		}
		ApprovalSubmitDto withdrawDto = submitDto(instanceId, OperationType.WITHDRAW_TASK, "撤回");
		withdrawDto.setTaskId(taskId);
		withdrawDto.setToWithdrawTasks(toWithdrawTasks);
		return OperationFactory.newOperation(OperationType.WITHDRAW_TASK.getCode(), this).action(load(instanceId), withdrawDto);
	}

	@Override
	public boolean doFinishApproval(String instanceId) throws Exception {
		return approval(submitDto(instanceId, OperationType.FINISHFLOW, "管理员审结"));
	}

	/**
	 * 提交给操作的流程实例、操作码和操作名称（管理员的操作没有任务id）
	 */
	private static ApprovalSubmitDto submitDto(String instanceId, OperationType type, String name) {
		// operationType holds the OperationType's code string, and taskId stays unset.
		ApprovalSubmitDto dto = new ApprovalSubmitDto();
		dto.setInstanceId(instanceId);
		dto.setOperationType(type.getCode());
		dto.setOperationName(name);
		return dto;
	}

	@Override
	public boolean doSkipCurrentApprover(String instanceId) throws Exception {
		return approval(submitDto(instanceId, OperationType.SKIPCURRENT, "管理员跳过当前审批人"));
	}

	/**
	 * 管理员放行挂起的流程
	 */
	@Override
	public boolean doFlowRestart(String instanceId) throws Exception {
		return approval(submitDto(instanceId, OperationType.RESTART, "放行"));
	}

	@Override
	public boolean doCancelInstance(String instanceId) throws Exception {
		return approval(submitDto(instanceId, OperationType.INVALID, "管理员作废"));
	}

	@Autowired
	private InstanceAccessibleService instanceAccessibleService;

	/**
	 * 传阅：给定的人可阅读流程实例，并收到待阅消息
	 */
	@Override
	public boolean doPassAndRead(String instanceId, List<UserDto> readers) throws Exception {
		// The one instance id passes through addResetReaderFormData as a single-item list, adding
		// reader rows without removing existing ones. The unit from toUnit has no ACs, and the
		// messages it holds after createToReadMsg are saved in one batch.
		BatchModifyReaderDto readerDto = new BatchModifyReaderDto();
		readerDto.setInstanceIds(instanceId);
		readerDto.setReaders(readers);
		instanceAccessibleService.addResetReaderFormData(readerDto);
		// OperationFactory must return a DefaultOperation for EMPTY, or the cast that follows
		// throws ClassCastException.
		InstanceUnit instanceUnit = toUnit(getObjectById(instanceId));
		((DefaultOperation) OperationFactory.newOperation(OperationType.EMPTY.getCode(), this)).createToReadMsg(readers, instanceUnit);
		msgService.batchSaveAndNotifyOthers(instanceUnit.getMessages());
		return true;
	}

	/**
	 * 催办：当前审批人的待办消息重新发出
	 */
	@Override
	public boolean doRemind(String instanceId) throws Exception {
		// getCurrentApprover on the freshly loaded tree decides who is reminded, and each of them
		// gets a new to-do message through renewMessages.
		InstanceUnit instanceUnit = load(instanceId);
		renewMessages(instanceUnit, instanceUnit.getCurrentApprover(), "催办");
		return true;
	}

	/**
	 * 给审批人发出新的待办消息：原待办消息删除，以 EMPTY 保存流程实例时运行中而没有消息的任务得到新的待办消息（当前审批人随之更新）
	 */
	private void renewMessages(InstanceUnit instanceUnit, List<ApproverUnit> approvers, String operationName) throws Exception {
		for (ApproverUnit approver : approvers) {
			// The old message id is queued for deletion before it is cleared, since clearing it
			// first would lose the id. Every approver passed in must have a task.
			instanceUnit.getMessagesToDel().add(approver.getTask().getMsgId());
			approver.getTask().setMsgId(null);
		}
		OperationFactory.newOperation(OperationType.EMPTY.getCode(), this).action(instanceUnit, submitDto(instanceUnit.getId(), OperationType.EMPTY, operationName));
	}

	/**
	 * 调整环节：流程实例的环节、岗位、审批人、任务改为记录所列，环节序号按记录的顺序，前后环节按记录的 preAcIds / nextAcIds；
	 * 新的（如 createAc 生成的）新增，已有的更新，记录中没有的删除；以 EMPTY 保存
	 */
	@Override
	public boolean doAdjustAc(List<ApprovalList> approvalLists) throws Exception {
		// approvalLists must not be empty, and the first record's instance id is taken for all
		// records.
		InstanceUnit instanceUnit = load(approvalLists.get(0).getInstanceId());
		// stored holds the ids of every loaded AC, post and approver in one map, so the checks
		// below work by id at any level.
		Map<String, Object> stored = new HashMap<String, Object>();
		for (ACUnit ac : instanceUnit.getAcList()) {
			stored.put(ac.getAcId(), ac);
			for (PostUnit post : ac.getPosts()) {
				stored.put(post.getId(), post);
				for (ApproverUnit approver : post.getApprovers()) {
					stored.put(approver.getId(), approver);
				}
			}
		}
		List<ACUnit> acList = build(approvalLists);
		Map<String, Object> adjusted = new HashMap<String, Object>();
		for (int i = 0; i < acList.size(); i++) {
			ACUnit ac = acList.get(i);
			// acPx is renumbered by record order: ACs listed B, A, C become 1, 2, 3. Stored ids
			// get dbAction 0 and new ones 1.
			ac.setAcPx(i + 1);
			ac.setDbAction(stored.containsKey(ac.getAcId()) ? 0 : 1);
			adjusted.put(ac.getAcId(), ac);
			for (PostUnit post : ac.getPosts()) {
				post.setDbAction(stored.containsKey(post.getId()) ? 0 : 1);
				adjusted.put(post.getId(), post);
				for (ApproverUnit approver : post.getApprovers()) {
					approver.setDbAction(stored.containsKey(approver.getId()) ? 0 : 1);
					// The task follows its approver's dbAction, so every approver in the records
					// needs a taskId, or getTask returns null here.
					approver.getTask().setDbAction(approver.getDbAction());
					adjusted.put(approver.getId(), approver);
				}
			}
		}
		// Stored items missing from the records stay in the tree with dbAction 2. A dropped AC is
		// appended to the list with its posts, a dropped post is attached to the matching adjusted
		// AC, and a dropped approver to the matching adjusted post.
		for (ACUnit ac : instanceUnit.getAcList()) {
			if (!adjusted.containsKey(ac.getAcId())) {
				ac.setDbAction(2);
				acList.add(ac);
				continue;
			}
			for (PostUnit post : ac.getPosts()) {
				if (!adjusted.containsKey(post.getId())) {
					post.setDbAction(2);
					((ACUnit) adjusted.get(ac.getAcId())).getPosts().add(post);
					continue;
				}
				for (ApproverUnit approver : post.getApprovers()) {
					if (!adjusted.containsKey(approver.getId())) {
						approver.setDbAction(2);
						((PostUnit) adjusted.get(post.getId())).getApprovers().add(approver);
					}
				}
			}
		}
		instanceUnit.setAcList(acList);
		OperationFactory.newOperation(OperationType.EMPTY.getCode(), this).action(instanceUnit, submitDto(instanceUnit.getId(), OperationType.EMPTY, "调整环节"));
		return true;
	}

	/**
	 * 新建环节：环节及其岗位、审批人、任务的审批记录（新的id，未开始；没有审批人的岗位、没有岗位的环节各一条），
	 * 由调整环节（adjustAc）放入流程实例
	 */
	@Override
	public List<ApprovalList> doCreateAc(InstanceAcDto instanceAcDto) throws Exception {
		// Every id is a new UUID, acPx is left for doAdjustAc to assign, and preAcIds and
		// nextAcIds are copied unchanged. A post with two users gives two records sharing one post
		// id. A post with no users gives one record without groupId or task. An AC without posts
		// gives the bare AC record.
		ApprovalList ac = new ApprovalList();
		ac.setAcId(IDGenerator.getUUID());
		ac.setAcName(instanceAcDto.getAcName());
		ac.setAcType(instanceAcDto.getAcType());
		ac.setAcStatus(ACStatus.NOT_RUNNING.getValue());
		ac.setApprovalTypeId(instanceAcDto.getApprovalTypeId());
		ac.setPreAcIds(instanceAcDto.getPreAcIds());
		ac.setNextAcIds(instanceAcDto.getNextAcIds());
		List<FlowAcPostDto> postDtos = instanceAcDto.getPostList() == null ? new ArrayList<FlowAcPostDto>() : instanceAcDto.getPostList();
		// leftPost is the post count, e.g. 2 for two posts, and each record copies it along with
		// the other AC fields.
		ac.setLeftPost(postDtos.size());
		List<ApprovalList> records = new ArrayList<ApprovalList>();
		if (postDtos.isEmpty()) {
			records.add(ac);
		}
		for (int j = 0; j < postDtos.size(); j++) {
			String postId = IDGenerator.getUUID();
			List<Map<String, String>> users = postDtos.get(j).getUserList() == null ? new ArrayList<Map<String, String>>() : postDtos.get(j).getUserList();
			for (int k = 0; k < Math.max(users.size(), 1); k++) {
				ApprovalList record = new ApprovalList();
				BeanUtils.copyProperties(ac, record);
				record.setPostId(postId);
				record.setPostName(postDtos.get(j).getPostName());
				record.setPostSeq(j + 1);
				record.setPostStatus(PostStatus.NOT_RUNNING.getValue());
				if (k < users.size()) {
					record.setGroupId(IDGenerator.getUUID());
					record.setApproverId(users.get(k).get("id"));
					record.setApproverName(users.get(k).get("name"));
					record.setApproverSeq(k + 1);
					record.setApproverPostId(postDtos.get(j).getPostId());
					record.setAutoPass(AutoPassType.NOT_PASS.getValue());
					record.setTaskId(IDGenerator.getUUID());
					record.setTaskStatus(TaskStatus.NOT_RUNNING.getValue());
					record.setTaskType(TaskType.APPROVER.getValue());
				}
				records.add(record);
			}
		}
		return records;
	}

	/**
	 * 修改审批人：审批人行换成记录中的人；任务运行中的，待办消息改发给新的审批人
	 */
	@Override
	public boolean doUpdateApprover(List<ApprovalList> approvalLists) throws Exception {
		// InstanceGroup rows are replaced first and the instance is loaded afterwards, so the tree
		// already holds the new people. Only current approvers whose group id appears in the
		// records get new messages; other changed approvers get none.
		List<InstanceGroup> groups = new ArrayList<InstanceGroup>();
		List<String> groupIds = new ArrayList<String>();
		for (ApprovalList record : approvalLists) {
			InstanceGroup group = new InstanceGroup();
			group.setId(record.getGroupId());
			group.setParticipantId(record.getApproverId());
			group.setParticipantName(record.getApproverName());
			groups.add(group);
			groupIds.add(record.getGroupId());
		}
		instanceGroupService.replaceInstanceGroup(groups);
		InstanceUnit instanceUnit = load(approvalLists.get(0).getInstanceId());
		List<ApproverUnit> changed = new ArrayList<ApproverUnit>();
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			if (groupIds.contains(approver.getId())) {
				changed.add(approver);
			}
		}
		renewMessages(instanceUnit, changed, "修改审批人");
		return true;
	}

	/**
	 * 修改审批意见：任务的意见改为记录中的意见
	 */
	@Override
	public boolean doUpdateApprovalComments(List<ApprovalList> approvalLists) {
		// One updateComment call per record, keyed by task id.
		for (ApprovalList record : approvalLists) {
			instanceTaskService.updateComment(record.getTaskId(), record.getTaskComments());
		}
		return true;
	}

	@Autowired
	private MonitorSettingService monitorSettingService;

	public MonitorSettingService getMonitorSettingService() {
		return monitorSettingService;
	}

	@Autowired
	private InstanceCollectionService instanceCollectionService;

	/**
	 * 收藏：流程实例记入当前用户的收藏
	 */
	@Override
	public boolean collection(String instanceId) throws Exception {
		// The user id stored is the login name from the security context, and each call saves a
		// new row with a new id.
		InstanceCollection collection = new InstanceCollection();
		collection.setId(IDGenerator.getUUID());
		collection.setUserId(LoginUtils.getSecurityUserBeanInfo().getSecurityUserDto().getLoginName());
		collection.setInstanceId(instanceId);
		instanceCollectionService.save(collection);
		return true;
	}

	@Override
	public List<FlowAcPostDto> parsePost(Map<String, Object> paramsMap, List<AcDto> acDtoList) {
		// All four parse methods delegate to FlowApproverUtils.parsePost, choosing the overload by
		// a list or a single AcDto.
		return FlowApproverUtils.parsePost(paramsMap, acDtoList);
	}

	@Override
	public List<FlowAcPostDto> parsePostNew(Map<String, Object> paramsMap, List<AcDto> acDtoList) {
		return FlowApproverUtils.parsePost(paramsMap, acDtoList);
	}

	@Override
	public List<FlowAcPostDto> parsePost(Map<String, Object> paramsMap, AcDto acDto) {
		return FlowApproverUtils.parsePost(paramsMap, acDto);
	}

	@Override
	public List<FlowAcPostDto> parsePostNew(Map<String, Object> paramsMap, AcDto acDto) {
		return FlowApproverUtils.parsePost(paramsMap, acDto);
	}

	@Autowired
	private MobileApproveService mobileApproveService;

	/**
	 * 移动端审批页面的数据
	 */
	@Override
	public MobileApproveDto queryMobileApproveByParamMap(Map<String, Object> paramsMap) {
		// Any exception is wrapped in FlowException, so the method declares no checked exception.
		try {
			return mobileApproveService.queryMobileApproveByParamMap(paramsMap);
		} catch (Exception e) {
			throw new FlowException(e);
		}
	}

	@Override
	public List<InstanceDto> getRelateInstances(String instanceId) {
		return instanceDao.getRelateInstances(instanceId);
	}

	@Autowired
	private OverdueSettingService overdueSettingService;
	@Autowired
	private OverdueNoticeExceptionService overdueNoticeExceptionService;
	@Autowired
	private InstanceStatDao instanceStatDao;

	/**
	 * 扫描超期环节：任务开始后（设置按工作日时只计日历中的工作日）超过逾期设置的标准审核小时数的，
	 * 按设置的通知方式提醒当前审批人、发起人；逾期通知例外对象（业务对象、人员）不提醒。返回扫描结果。
	 */
	@Override
	public String scanOverdueAc() throws Exception {
		// now is fixed once, so every AC and interval in this scan is measured against the same
		// instant.
		long now = System.currentTimeMillis();
		int overdue = 0;
		int notices = 0;
		for (OverdueAc ac : instanceDao.queryOverdueAc()) {
			OverdueSetting setting = overdueSettingService.getObjectById(ac.getOverdueId());
			// Only work-day settings are recounted here; with isWorkDay false or null, every AC
			// the DAO returns counts as overdue. With 8 standard hours and 5 working hours
			// elapsed, the AC is skipped and not counted.
			if (Boolean.TRUE.equals(setting.getIsWorkDay()) && workingHours(ac.getStartTime(), now) < setting.getApproveHours()) {
				continue;
			}
			overdue++;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("overdueId", setting.getId());
			param.put("delflag", false);
			List<String> exceptionIds = new ArrayList<String>();
			for (OverdueNoticeException exception : overdueNoticeExceptionService.queryList(param)) {
				exceptionIds.add(exception.getExceptionId());
			}
			// An excepted business object suppresses both reminders, but the AC stays counted as
			// overdue.
			if (exceptionIds.contains(ac.getBusinessObjectId())) {
				continue;
			}
			String title = "【超期提醒】" + ac.getInstanceName() + "-" + ac.getAcName();
			// Each recipient needs a notice way set and must not be an excepted person. A reminder
			// is counted only if remindOverdue actually sends it.
			if (StringUtils.isNotBlank(setting.getApproveNoticeWay()) && !exceptionIds.contains(ac.getApproverId())
					&& remindOverdue(ac, new UserDto(ac.getApproverId(), ac.getApproverName()), title, setting.getApproveIntervalHours(), now)) {
				notices++;
			}
			if (StringUtils.isNotBlank(setting.getStartNoticeWay()) && !exceptionIds.contains(ac.getStartUserId())
					&& remindOverdue(ac, new UserDto(ac.getStartUserId(), ac.getStartUserName()), title, setting.getStartIntervalHours(), now)) {
				notices++;
			}
		}
		// Three overdue ACs, one excepted by business object and the other two reminding both
		// people, report 3 and 4.
		return "超期的审批任务" + overdue + "个，发出超期提醒" + notices + "条";
	}

	/**
	 * 工作日计时的小时数：日历中不是工作日（日期类型不为 1）的日子不计，日历中没有的日子计入
	 */
	private long workingHours(Timestamp start, long now) {
		// Walks day by day from midnight of the start day, asking the DAO for each date's type.
		// For example, take a start on Friday 15:00 and now as Monday 10:00, with Friday and
		// Monday of type "1" and the weekend of another type. Friday adds 9 hours, the weekend 0
		// and Monday 10, giving 19.
		long millis = 0;
		Calendar day = Calendar.getInstance();
		day.setTime(DateUtils.truncate(start, Calendar.DAY_OF_MONTH));
		while (day.getTimeInMillis() < now) {
			// from is the start itself on the first day and midnight on later days. The day is
			// advanced before adding, so each slice ends at the next midnight or at now.
			long from = Math.max(day.getTimeInMillis(), start.getTime());
			String dayType = instanceStatDao.queryDayTypeByGivenDay(DateFormatUtils.format(from, "yyyy-MM-dd"));
			day.add(Calendar.DAY_OF_MONTH, 1);
			if (dayType == null || "1".equals(dayType)) {
				millis += Math.min(day.getTimeInMillis(), now) - from;
			}
		}
		// Integer division drops partial hours, so 19.9 hours return as 19.
		return millis / 3600000;
	}

	/**
	 * 超期提醒（待阅消息）；给同一人同一标题的上次提醒未过间隔小时数（未设间隔时：已提醒过）则不发
	 */
	private boolean remindOverdue(OverdueAc ac, UserDto user, String title, Integer intervalHours, long now) throws Exception {
		// Every earlier message with the same user id and title is checked. One sent within the
		// interval, or any at all when no interval is set, stops the reminder. With a 24-hour
		// interval, a message sent 20 hours ago blocks it and one sent 30 hours ago does not.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", user.getId());
		param.put("title", title);
		for (SysNoticeMsg sent : msgService.queryList(param)) {
			// The long literal keeps the product from int overflow: 1000 hours is 3,600,000,000
			// ms, past Integer.MAX_VALUE.
			if (intervalHours == null || now - sent.getSendDate().getTime() < intervalHours * 3600000L) {
				return false;
			}
		}
		// now goes into the URL as time, so each reminder's link differs. The message is created
		// as type DY, then stored and pushed at once.
		String url = "flow/runtime/approve/start_view.html?instanceId=" + ac.getInstanceId() + "&requestSource=DY&businessId=" + ac.getBusinessId()
				+ "&time=" + now;
		msgService.saveAndNotifyOthers(msgService.newFlowMsg(user, "DY", title, url, "mobile/approve/approve_detail.html", null));
		return true;
	}
}
