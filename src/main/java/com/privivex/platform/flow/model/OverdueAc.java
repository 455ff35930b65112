/*
 * Result row of the overdue-step query. For each overdue task it flattens into one object the flow
 * instance (id, name, business ids and starter), the step name, the approver, the task start time
 * and the overdue setting id. The class only carries values: the query decides what is overdue.
 * startTime is the moment from which a task's elapsed time counts.
 */
package com.privivex.platform.flow.model;

import java.sql.Timestamp;

/**
 * 超期环节：InstanceDao.queryOverdueAc 的结果行（超期的任务及其环节、流程实例、逾期设置）
 */
public class OverdueAc {

	/** 流程实例id */
	private String instanceId;

	/** 流程实例名称 */
	private String instanceName;

	/** 业务id */
	private String businessId;

	/** 业务对象id */
	private String businessObjectId;

	/** 发起人id */
	private String startUserId;

	/** 发起人 */
	private String startUserName;

	/** 环节名称 */
	private String acName;

	/** 审批人id */
	private String approverId;

	/** 审批人 */
	private String approverName;

	/** 任务开始时间 */
	private Timestamp startTime;

	/** 逾期设置id */
	private String overdueId;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * Business id, kept apart from businessObjectId; both come from the same flow instance.
	 */
	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessObjectId() {
		return businessObjectId;
	}

	public void setBusinessObjectId(String businessObjectId) {
		this.businessObjectId = businessObjectId;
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

	public String getAcName() {
		return acName;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	/**
	 * Approver id of the overdue task, the person an overdue notice concerns.
	 */
	public String getApproverId() {
		return approverId;
	}

	public void setApproverId(String approverId) {
		this.approverId = approverId;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	/**
	 * getTime() gives epoch milliseconds, so elapsed time is the current time minus that value;
	 * for example, 90,000,000 ms is 25 hours.
	 */
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	/**
	 * Links back to the overdue setting, whose OverdueFl rows list the flows it covers.
	 */
	public String getOverdueId() {
		return overdueId;
	}

	public void setOverdueId(String overdueId) {
		this.overdueId = overdueId;
	}
}
