/*
 * Holds one flow-instance record as plain mutable fields, each tagged through @Column with a
 * snake_case column name and a description, under the PT_FLOW_INSTANCE table name on the class.
 * Callers fill it through the setters and read it back through the getters. No method checks,
 * converts or derives a value, so each field starts as null and keeps whatever was last set. Apart
 * from inherited members, the only behavior is toString, which lists the fields by reflection.
 * Related values, such as an id and its display name, or start and end data, are stored
 * independently of each other.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

import java.sql.Timestamp;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 流程实例
 */
@Table(value="PT_FLOW_INSTANCE",desc="流程实例")
public class Instance extends BaseEntity {

    /**
     * Every field here is a String, Timestamp or Boolean reference, so an unset column reads back
     * as null rather than a default such as false.
     */
    @Column(value="code",desc="编号")
    private String code;

    /**
     * The business-document company id and the name on the next field are separate values, and
     * setting one never updates the other, so callers keep the pair in step; the same holds for
     * the dept, project and branch id/name pairs below.
     */
    @Column(value="flow_business_company_id",desc="业务单据公司id")
    private String flowBusinessCompanyId;

    @Column(value="flow_business_company_name",desc="业务单据公司名称")
    private String flowBusinessCompanyName;

    @Column(value="flow_business_dept_id",desc="业务单据部门id")
    private String flowBusinessDeptId;

    @Column(value="flow_business_dept_name",desc="业务单据部门名称")
    private String flowBusinessDeptName;

    @Column(value="flow_business_project_id",desc="业务单据项目id")
    private String flowBusinessProjectId;

    @Column(value="flow_business_project_name",desc="业务单据项目名称")
    private String flowBusinessProjectName;

    @Column(value="flow_business_project_branch_id",desc="业务单据分期id")
    private String flowBusinessProjectBranchId;

    @Column(value="flow_business_project_branch_name",desc="业务单据分期名称")
    private String flowBusinessProjectBranchName;

    /**
     * The starter's id, name, company id and dept id are four independent fields; nothing here
     * fills the name or the organisation ids from the user id.
     */
    @Column(value="start_user_id",desc="发起人id")
    private String startUserId;

    @Column(value="start_user_name",desc="发起人名称")
    private String startUserName;

    @Column(value="start_company_id",desc="发起人公司id")
    private String startCompanyId;

    @Column(value="start_dept_id",desc="发起人部门id")
    private String startDeptId;

    /**
     * java.sql.Timestamp is mutable and carries nanosecond precision, and the accessors pass the
     * same object in and out.
     */
    @Column(value="start_date",desc="发起时间")
    private Timestamp startDate;

    @Column(value="name",desc="名称")
    private String name;

    /**
     * Kept apart from startUserId, so the submitter may differ from the starter; no code here
     * copies one into the other.
     */
    @Column(value="submit_user_id",desc="提交人id")
    private String submitUserId;

    @Column(value="end_user_id",desc="结束人id")
    private String endUserId;

    @Column(value="end_company_id",desc="结束人公司id")
    private String endCompanyId;

    @Column(value="end_dept_id",desc="结束人部门id")
    private String endDeptId;

    /**
     * No check ties endDate to startDate: an end earlier than the start, or an end with no start,
     * is stored as given.
     */
    @Column(value="end_date",desc="结束时间")
    private Timestamp endDate;

    /**
     * Status is an open String, not an enum, so any text or null is accepted and nothing in this
     * class limits it to a set of states.
     */
    @Column(value="status",desc="流程状态")
    private String status;

    @Column(value="app_id",desc="系统id")
    private String appId;

    @Column(value="business_object_id",desc="业务对象id")
    private String businessObjectId;
    
    @Column(value="business_object_code",desc="业务对象编码")
	private String businessObjectCode;

    @Column(value="business_id",desc="业务id")
    private String businessId;

    @Column(value="fl_id",desc="模板id")
    private String flId;

    /**
     * As a Boolean wrapper, retract has three states: true, false, and null when never set.
     */
    @Column(value="retract",desc="发起人是否可撤回")
    private Boolean retract;

    /**
     * These four strategy settings are plain Strings that this class neither validates nor
     * interprets.
     */
    @Column(value="approval_repeat",desc="审批人重复策略")
    private String approvalRepeat;

    @Column(value="post_is_null",desc="岗位为空策略")
    private String postIsNull;

    @Column(value="approval_person_is_null",desc="审批人为空策略")
    private String approvalPersonIsNull;

    @Column(value="post_multi_person",desc="同岗多人审批策略")
    private String postMultiPerson;

    /**
     * The current approvers and their ids are each held as one String rather than a collection;
     * this class never splits either into entries or checks that the two line up.
     */
    @Column(value="current_approvers",desc="当前审批人列表")
    private String currentApprovers;

    @Column(value="current_approver_ids",desc="当前审批人ID列表")
    private String currentApproverIds;
    
    /**
     * doArchive is a Boolean wrapper like retract, so null (unset) is distinct from false.
     */
    @Column(value="do_archive",desc="归档标志")
    private Boolean doArchive;
    
    @Column(value="custom_form_id",desc="自定义表单Id")
    private String customFormId;
    
    /**
     * Related instance ids are likewise a single String that this class does not split,
     * deduplicate or verify.
     */
    @Column(value="relate_instance_ids",desc="关联流程实例Id")
    private String relateInstanceIds;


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

    public String getFlowBusinessDeptId() {
        return flowBusinessDeptId;
    }

    public void setFlowBusinessDeptId(String flowBusinessDeptId) {
        this.flowBusinessDeptId = flowBusinessDeptId;
    }

    public String getFlowBusinessProjectId() {
        return flowBusinessProjectId;
    }

    public void setFlowBusinessProjectId(String flowBusinessProjectId) {
        this.flowBusinessProjectId = flowBusinessProjectId;
    }

    public String getFlowBusinessProjectBranchId() {
        return flowBusinessProjectBranchId;
    }

    public void setFlowBusinessProjectBranchId(String flowBusinessProjectBranchId) {
        this.flowBusinessProjectBranchId = flowBusinessProjectBranchId;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(String startUserId) {
        this.startUserId = startUserId;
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

    /**
     * Returns the stored Timestamp itself, not a copy, so changing it through the returned
     * reference changes this entity too.
     */
    public Timestamp getStartDate() {
        return startDate;
    }

    /**
     * Keeps the caller's object, so later changes the caller makes to it also show up here.
     */
    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Shares the stored object in the same way as getStartDate.
     */
    public Timestamp getEndDate() {
        return endDate;
    }

    /**
     * Stores the caller's Timestamp as is; a null argument clears the end date.
     */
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

    /**
     * May return null, and assigning the result straight to a primitive boolean then throws
     * NullPointerException.
     */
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

	public String getSubmitUserId() {
		return submitUserId;
	}

	public void setSubmitUserId(String submitUserId) {
		this.submitUserId = submitUserId;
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
	/**
	 * Builds the text by reflection over every non-static, non-transient field, including
	 * inherited ones, so fields added later appear without editing this method.
	 */
	@Override
	public String toString() {

		// MULTI_LINE_STYLE starts with the class name and identity hash code and then puts each
		// name=value on its own line, printing null values as <null>.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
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

	/**
	 * Returns null when the flag was never set, so callers that unbox it must first test for null.
	 */
	public Boolean getDoArchive() {
		return doArchive;
	}

	/**
	 * Passing null resets the flag to unset, which is a different state from false.
	 */
	public void setDoArchive(Boolean doArchive) {
		this.doArchive = doArchive;
	}

	public String getRelateInstanceIds() {
		return relateInstanceIds;
	}

	public void setRelateInstanceIds(String relateInstanceIds) {
		this.relateInstanceIds = relateInstanceIds;
	}
	
	
	
}
