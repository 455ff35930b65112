/*
 * Holds one flow instance's working state: identifiers, business context, approval strategy
 * strings, dates, display names, the tree of ACUnit nodes and three message work lists. Callers
 * fill it through setters and read it back through getters. getCurrentApprover walks acList, then
 * each node's posts, then each post's approvers, and collects those whose task is running. Only
 * setStatus, setEndDate and setCurrentApprovers raise the change flag, so callers can tell from
 * isChange whether those parts were altered. The message lists start empty so items can be added
 * at once, but acList has no default and must be set before getCurrentApprover is called.
 */
package com.privivex.platform.flow.model;

import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.enumeration.TaskStatus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 流程实例数据<br>
 */
public class InstanceUnit {
	private String id;
	private String code;
	private String name;
	private String status;
	private String appId;

	private String businessObjectId;
	private String businessObjectCode;
	private String businessId;
	private String flId;
	private String flCode;
	private String customFormId;
	private String customFormURL;
	/**
	 * A primitive, so it is false until set; doArchive below is a Boolean and stays null until
	 * setDoArchive is called.
	 */
	private boolean retract;
	private String approverNullStrategy;
	private String postMultiPerson;
	private String approverRepaet;
	private String postNull;
	private Boolean doArchive;
	private String businessCorpId;
	private String businessDeptId;
	private String businessProjectId;
	private String businessProjectStage;
	private String tendId;

	private Timestamp startDate;
	private Timestamp endDate;

	private String flowBusinessCompanyName;
	private String flowBusinessDeptName;
	private String flowBusinessProjectName;
	private String flowBusinessProjectBranchName;
	private String startUserName;

	/**
	 * Package-private with no initializer, so it is null until setAcList runs; getCurrentApprover
	 * iterates it directly and throws NullPointerException while it is null.
	 */
	List<ACUnit> acList;

	/**
	 * Starts false and is set true by setStatus, setEndDate and setCurrentApprovers; nothing in
	 * this class clears it except an explicit setChange(false).
	 */
	private boolean change = false;

	/**
	 * 需要发送的消息
	 */
	private List<SysNoticeMsg> messages = new ArrayList<SysNoticeMsg>();
	/**
	 * 需要删除的消息
	 */
	private List<String> messagesToDel = new ArrayList<String>();

	/**
	 * 需要更改接受状态的消息
	 */
	private List<String> messagesToChange = new ArrayList<String>();

	/**
	 * 下一审批人ID
	 */
	private List<String> currentApprovers;
	
	/**
	 * Set and read only through its own accessors; unlike setCurrentApprovers, its setter leaves
	 * the change flag alone.
	 */
	private List<String> currentApproverIds;
	
	/**
	 * 所有ac之下正在进行中的审批节点
	 */
	public List<ApproverUnit> getCurrentApprover() {
		// A fresh list on every call, so callers may change it without touching the tree, although
		// the ApproverUnit objects in it are the live ones.
		List<ApproverUnit> approverList = new ArrayList<ApproverUnit>();
		// The result keeps tree order: node order first, then post order, then approver order.
		// Example: posts P1 [A running, B finished] and P2 [C with no task] give [A].
		for (ACUnit acUnit : acList) {
			List<PostUnit> posts = acUnit.getPosts();
			// A null or empty post list skips the node instead of failing, and the same holds for
			// a post's approver list below.
			if (CollectionUtils.isEmpty(posts)) {
				continue;
			}
			for (PostUnit postUnit : posts) {
				List<ApproverUnit> approvers = postUnit.getApprovers();
				if (CollectionUtils.isEmpty(approvers)) {
					continue;
				}
				for (ApproverUnit approver : approvers) {
					TaskUnit task = approver.getTask();
					// An approver with no task yet is not counted as running.
					if (task == null) {
						continue;
					}
					// Only an exact string match with the RUNNING value selects the approver; any
					// other status, including null, is skipped.
					if (TaskStatus.RUNNING.getValue().equals(task.getTaskStatus())) {
						approverList.add(approver);
					}
				}
			}
		}
		// Empty, not null, when nothing is running or when every node has no posts.
		return approverList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
		// Marks the instance as changed so a caller checking isChange knows the status moved.
		this.setChange(true);
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getBusinessObjectId() {
		return businessObjectId;
	}

	public void setBusinessObjectId(String businessObjectId) {
		this.businessObjectId = businessObjectId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getFlId() {
		return flId;
	}

	public void setFlId(String flId) {
		this.flId = flId;
	}

	public boolean isRetract() {
		return retract;
	}

	public void setRetract(boolean retract) {
		this.retract = retract;
	}

	public String getApproverNullStrategy() {
		return approverNullStrategy;
	}

	public void setApproverNullStrategy(String approverNullStrategy) {
		this.approverNullStrategy = approverNullStrategy;
	}

	public String getPostMultiPerson() {
		return postMultiPerson;
	}

	public void setPostMultiPerson(String postMultiPerson) {
		this.postMultiPerson = postMultiPerson;
	}

	public String getApproverRepaet() {
		return approverRepaet;
	}

	public void setApproverRepaet(String approverRepaet) {
		this.approverRepaet = approverRepaet;
	}

	public String getPostNull() {
		return postNull;
	}

	public void setPostNull(String postNull) {
		this.postNull = postNull;
	}
	
	public String getBusinessCorpId() {
		return businessCorpId;
	}
	
	public void setBusinessCorpId(String businessCorpId) {
		this.businessCorpId = businessCorpId;
	}
	
	public String getBusinessDeptId() {
		return businessDeptId;
	}
	
	public void setBusinessDeptId(String businessDeptId) {
		this.businessDeptId = businessDeptId;
	}
	
	public String getBusinessProjectId() {
		return businessProjectId;
	}
	
	public void setBusinessProjectId(String businessProjectId) {
		this.businessProjectId = businessProjectId;
	}
	
	public String getBusinessProjectStage() {
		return businessProjectStage;
	}
	
	public void setBusinessProjectStage(String businessProjectStage) {
		this.businessProjectStage = businessProjectStage;
	}
	
	public String getTendId() {
		return tendId;
	}
	
	public void setTendId(String tendId) {
		this.tendId = tendId;
	}

	public List<ACUnit> getAcList() {
		return acList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in
	 * getCurrentApprover.
	 */
	public void setAcList(List<ACUnit> acList) {
		this.acList = acList;
	}

	@Override
	public String toString() {
		// Reflection lists every field, including acList and the message lists, so the text grows
		// with the size of the node tree.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public Timestamp getStartDate() {
		return startDate;
	}

	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
		// Setting the end date also raises the change flag, like setStatus.
		this.setChange(true);
	}

	/**
	 * Returns the field itself, so callers queue messages by adding to the returned list.
	 */
	public List<SysNoticeMsg> getMessages() {
		return messages;
	}

	/**
	 * Replaces the list; passing null makes later adds through getMessages throw
	 * NullPointerException.
	 */
	public void setMessages(List<SysNoticeMsg> messages) {
		this.messages = messages;
	}

	public List<String> getCurrentApprovers() {
		return currentApprovers;
	}

	public void setCurrentApprovers(List<String> currentApprovers) {
		this.currentApprovers = currentApprovers;
		// Replacing the next approvers counts as a change, unlike setCurrentApproverIds.
		this.setChange(true);
	}

	/**
	 * Returns the same Boolean as getDoArchive, which may be null; unboxing it to boolean while
	 * unset throws NullPointerException.
	 */
	public Boolean isDoArchive() {
		return doArchive;
	}

	public void setDoArchive(Boolean doArchive) {
		this.doArchive = doArchive;
	}

	public String getFlowBusinessCompanyName() {
		return flowBusinessCompanyName;
	}

	public void setFlowBusinessCompanyName(String flowBusinessCompanyName) {
		this.flowBusinessCompanyName = flowBusinessCompanyName;
	}

	public String getFlowBusinessDeptName() {
		return flowBusinessDeptName;
	}

	public void setFlowBusinessDeptName(String flowBusinessDeptName) {
		this.flowBusinessDeptName = flowBusinessDeptName;
	}

	public String getFlowBusinessProjectName() {
		return flowBusinessProjectName;
	}

	public void setFlowBusinessProjectName(String flowBusinessProjectName) {
		this.flowBusinessProjectName = flowBusinessProjectName;
	}

	public String getFlowBusinessProjectBranchName() {
		return flowBusinessProjectBranchName;
	}

	public void setFlowBusinessProjectBranchName(String flowBusinessProjectBranchName) {
		this.flowBusinessProjectBranchName = flowBusinessProjectBranchName;
	}

	public String getStartUserName() {
		return startUserName;
	}

	public void setStartUserName(String startUserName) {
		this.startUserName = startUserName;
	}
	
	public List<String> getCurrentApproverIds() {
		return currentApproverIds;
	}
	
	public void setCurrentApproverIds(List<String> currentApproverIds) {
		this.currentApproverIds = currentApproverIds;
	}

	public String getBusinessObjectCode() {
		return businessObjectCode;
	}

	public void setBusinessObjectCode(String businessObjectCode) {
		this.businessObjectCode = businessObjectCode;
	}

	public String getCustomFormId() {
		return customFormId;
	}

	public void setCustomFormId(String customFormId) {
		this.customFormId = customFormId;
	}

	public List<String> getMessagesToDel() {
		return messagesToDel;
	}

	public void setMessagesToDel(List<String> messagesToDel) {
		this.messagesToDel = messagesToDel;
	}

	public List<String> getMessagesToChange() {
		return messagesToChange;
	}

	public void setMessagesToChange(List<String> messagesToChange) {
		this.messagesToChange = messagesToChange;
	}

	public String getCustomFormURL() {
		return customFormURL;
	}

	public void setCustomFormURL(String customFormURL) {
		this.customFormURL = customFormURL;
	}

	public String getFlCode() {
		return flCode;
	}

	public void setFlCode(String flCode) {
		this.flCode = flCode;
	}

	public Boolean getDoArchive() {
		return doArchive;
	}


}
