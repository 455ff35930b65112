/*
 * One bean serves two directions. When a process starts it carries the instance header, business
 * context, variables and node list. When instances are queried it carries an instance row with
 * status, end details and current approvers. Its accessors pass values straight through, so which
 * fields are filled depends on the caller, and any field may be null. The node list links to
 * InstanceAcDto, whose posts and copy recipients describe the route.
 */
package com.privivex.platform.flow.dto;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * 流程实例：发起时提交的数据（实例、环节、岗位、人员、变量），查询时返回的实例行
 */
public class InstanceDto {

	private String id;

	private String code;

	/**
	 * Business context is held as id and name pairs for company, department, project and project
	 * branch; each name sits beside its id and nothing here keeps a pair consistent.
	 */
	private String flowBusinessCompanyId;

	private String flowBusinessCompanyName;

	private String flowBusinessDeptId;

	private String flowBusinessDeptName;

	private String flowBusinessProjectId;

	private String flowBusinessProjectName;

	private String flowBusinessProjectBranchId;

	private String flowBusinessProjectBranchName;

	/**
	 * Identifies who started the instance and from which company and department; startUserName is
	 * stored text beside startUserId.
	 */
	private String startUserId;

	private String startUserName;

	private String startCompanyId;

	private String startDeptId;

	/**
	 * java.sql.Timestamp is mutable and getStartDate returns the held instance, so changing it
	 * through the getter changes this object.
	 */
	private Timestamp startDate;

	private String name;

	/**
	 * Held apart from startUserId, so the submitter and the starter can be different users.
	 */
	private String submitUserId;

	/**
	 * End fields parallel the start fields and are independent of them; nothing here requires
	 * endDate to fall after startDate.
	 */
	private String endUserId;

	private String endCompanyId;

	private String endDeptId;

	private Timestamp endDate;

	/**
	 * Free text; the bean accepts any string as a status.
	 */
	private String status;

	private String appId;

	/**
	 * businessObjectId and businessObjectCode both name the business object, and either may be set
	 * without the other.
	 */
	private String businessObjectId;

	private String businessObjectCode;

	private String businessId;

	private String flId;

	/**
	 * Boxed Boolean with three states: null, true and false. Unboxing null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean retract;

	/**
	 * These settings are held as strings rather than Booleans or enums, so their allowed values
	 * come from the code that reads them; the bean accepts any text.
	 */
	private String approvalRepeat;

	private String postIsNull;

	private String approvalPersonIsNull;

	private String postMultiPerson;

	/**
	 * Current approvers are two separate strings, names and ids; the bean does not split them or
	 * keep them aligned.
	 */
	private String currentApprovers;

	private String currentApproverIds;

	/**
	 * Boxed Boolean, so null means unset, and it must be checked before unboxing.
	 */
	private Boolean doArchive;

	private String customFormId;

	/**
	 * A single string rather than a list, so separator handling is left to callers.
	 */
	private String relateInstanceIds;

	/** 流程模板编码 */
	private String flCode;

	/** 表单地址，写入消息的 pcUrl */
	private String customFormURL;

	/** 发起留言 */
	private String userNote;

	/** 打回后重新发起时，原流程实例id */
	private String instanceIdBeforeReturn;

	/** 业务变量，保存为流程实例变量 */
	private Map<String,Object> variables;

	/** 环节，第一个为发起环节 */
	private List<InstanceAcDto> acDtoList;

	/** 操作次数（流程统计的操作次数明细） */
	private Integer operateTimes;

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

	public String getFlowBusinessCompanyId() {
		return flowBusinessCompanyId;
	}

	public void setFlowBusinessCompanyId(String flowBusinessCompanyId) {
		this.flowBusinessCompanyId = flowBusinessCompanyId;
	}

	public String getFlowBusinessCompanyName() {
		return flowBusinessCompanyName;
	}

	public void setFlowBusinessCompanyName(String flowBusinessCompanyName) {
		this.flowBusinessCompanyName = flowBusinessCompanyName;
	}

	public String getFlowBusinessDeptId() {
		return flowBusinessDeptId;
	}

	public void setFlowBusinessDeptId(String flowBusinessDeptId) {
		this.flowBusinessDeptId = flowBusinessDeptId;
	}

	public String getFlowBusinessDeptName() {
		return flowBusinessDeptName;
	}

	public void setFlowBusinessDeptName(String flowBusinessDeptName) {
		this.flowBusinessDeptName = flowBusinessDeptName;
	}

	public String getFlowBusinessProjectId() {
		return flowBusinessProjectId;
	}

	public void setFlowBusinessProjectId(String flowBusinessProjectId) {
		this.flowBusinessProjectId = flowBusinessProjectId;
	}

	public String getFlowBusinessProjectName() {
		return flowBusinessProjectName;
	}

	public void setFlowBusinessProjectName(String flowBusinessProjectName) {
		this.flowBusinessProjectName = flowBusinessProjectName;
	}

	public String getFlowBusinessProjectBranchId() {
		return flowBusinessProjectBranchId;
	}

	public void setFlowBusinessProjectBranchId(String flowBusinessProjectBranchId) {
		this.flowBusinessProjectBranchId = flowBusinessProjectBranchId;
	}

	public String getFlowBusinessProjectBranchName() {
		return flowBusinessProjectBranchName;
	}

	public void setFlowBusinessProjectBranchName(String flowBusinessProjectBranchName) {
		this.flowBusinessProjectBranchName = flowBusinessProjectBranchName;
	}

	public String getStartUserId() {
		return startUserId;
	}

	public void setStartUserId(String startUserId) {
		this.startUserId = startUserId;
	}

	public String getStartUserName() {
		return startUserName;
	}

	public void setStartUserName(String startUserName) {
		this.startUserName = startUserName;
	}

	public String getStartCompanyId() {
		return startCompanyId;
	}

	public void setStartCompanyId(String startCompanyId) {
		this.startCompanyId = startCompanyId;
	}

	public String getStartDeptId() {
		return startDeptId;
	}

	public void setStartDeptId(String startDeptId) {
		this.startDeptId = startDeptId;
	}

	public Timestamp getStartDate() {
		return startDate;
	}

	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubmitUserId() {
		return submitUserId;
	}

	public void setSubmitUserId(String submitUserId) {
		this.submitUserId = submitUserId;
	}

	public String getEndUserId() {
		return endUserId;
	}

	public void setEndUserId(String endUserId) {
		this.endUserId = endUserId;
	}

	public String getEndCompanyId() {
		return endCompanyId;
	}

	public void setEndCompanyId(String endCompanyId) {
		this.endCompanyId = endCompanyId;
	}

	public String getEndDeptId() {
		return endDeptId;
	}

	public void setEndDeptId(String endDeptId) {
		this.endDeptId = endDeptId;
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getBusinessObjectCode() {
		return businessObjectCode;
	}

	public void setBusinessObjectCode(String businessObjectCode) {
		this.businessObjectCode = businessObjectCode;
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

	public Boolean getRetract() {
		return retract;
	}

	public void setRetract(Boolean retract) {
		this.retract = retract;
	}

	public String getApprovalRepeat() {
		return approvalRepeat;
	}

	public void setApprovalRepeat(String approvalRepeat) {
		this.approvalRepeat = approvalRepeat;
	}

	public String getPostIsNull() {
		return postIsNull;
	}

	public void setPostIsNull(String postIsNull) {
		this.postIsNull = postIsNull;
	}

	public String getApprovalPersonIsNull() {
		return approvalPersonIsNull;
	}

	public void setApprovalPersonIsNull(String approvalPersonIsNull) {
		this.approvalPersonIsNull = approvalPersonIsNull;
	}

	public String getPostMultiPerson() {
		return postMultiPerson;
	}

	public void setPostMultiPerson(String postMultiPerson) {
		this.postMultiPerson = postMultiPerson;
	}

	public String getCurrentApprovers() {
		return currentApprovers;
	}

	public void setCurrentApprovers(String currentApprovers) {
		this.currentApprovers = currentApprovers;
	}

	public String getCurrentApproverIds() {
		return currentApproverIds;
	}

	public void setCurrentApproverIds(String currentApproverIds) {
		this.currentApproverIds = currentApproverIds;
	}

	public Boolean getDoArchive() {
		return doArchive;
	}

	public void setDoArchive(Boolean doArchive) {
		this.doArchive = doArchive;
	}

	public String getCustomFormId() {
		return customFormId;
	}

	public void setCustomFormId(String customFormId) {
		this.customFormId = customFormId;
	}

	public String getRelateInstanceIds() {
		return relateInstanceIds;
	}

	public void setRelateInstanceIds(String relateInstanceIds) {
		this.relateInstanceIds = relateInstanceIds;
	}

	public String getFlCode() {
		return flCode;
	}

	public void setFlCode(String flCode) {
		this.flCode = flCode;
	}

	public String getCustomFormURL() {
		return customFormURL;
	}

	public void setCustomFormURL(String customFormURL) {
		this.customFormURL = customFormURL;
	}

	public String getUserNote() {
		return userNote;
	}

	public void setUserNote(String userNote) {
		this.userNote = userNote;
	}

	public String getInstanceIdBeforeReturn() {
		return instanceIdBeforeReturn;
	}

	public void setInstanceIdBeforeReturn(String instanceIdBeforeReturn) {
		this.instanceIdBeforeReturn = instanceIdBeforeReturn;
	}

	/**
	 * Returns the held map itself, so entries a caller puts into it land in this object; values
	 * are typed Object and need a check or cast when read.
	 */
	public Map<String,Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String,Object> variables) {
		this.variables = variables;
	}

	/**
	 * Returns the held list by reference; when editing it, keep the starting node at index 0 as
	 * the field's note requires.
	 */
	public List<InstanceAcDto> getAcDtoList() {
		return acDtoList;
	}

	public void setAcDtoList(List<InstanceAcDto> acDtoList) {
		this.acDtoList = acDtoList;
	}

	/**
	 * Boxed Integer, so a row without a count returns null rather than 0.
	 */
	public Integer getOperateTimes() {
		return operateTimes;
	}

	public void setOperateTimes(Integer operateTimes) {
		this.operateTimes = operateTimes;
	}
}
