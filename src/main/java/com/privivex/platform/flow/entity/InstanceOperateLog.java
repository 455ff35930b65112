/*
 * Logs one action on a flow instance, naming the instance, step, approver row and task it touched.
 * It also records the operation type, who acted, what was done, a remark, the company, department,
 * project and branch ids, and when it happened. Each field maps to a column through @Column and
 * has only plain accessors.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

import java.sql.Timestamp;

/**
 * 流程实例操作日志
 */
@Table(value="PT_FLOW_INSTANCE_OPERATE_LOG",desc="流程实例操作日志")
public class InstanceOperateLog extends BaseEntity {

	@Column(value="instance_id",desc="流程实例id")
	private String instanceId;

	@Column(value="ac_id",desc="环节id")
	private String acId;

	/**
	 * groupId and taskId let a log row point at a single approver row and task, while instanceId
	 * and acId give the wider scope. Nothing here requires any of them to be set.
	 */
	@Column(value="group_id",desc="审批人行id")
	private String groupId;

	@Column(value="task_id",desc="任务id")
	private String taskId;

	@Column(value="operate_type",desc="操作类型")
	private String operateType;

	/**
	 * This is one String for what the name marks as several operator ids, and this class does not
	 * split or join them.
	 */
	@Column(value="operator_ids",desc="操作人id")
	private String operatorIds;

	@Column(value="operate_content",desc="操作内容")
	private String operateContent;

	@Column(value="remark",desc="备注")
	private String remark;

	@Column(value="company_id",desc="公司id")
	private String companyId;

	@Column(value="dept_id",desc="部门id")
	private String deptId;

	@Column(value="project_id",desc="项目id")
	private String projectId;

	/**
	 * The four organisation ids are stored on the log row itself, so they keep the values set when
	 * the row was written.
	 */
	@Column(value="branch_id",desc="分期id")
	private String branchId;

	/**
	 * The getter returns the stored Timestamp object itself, and the setter keeps the one passed
	 * in, so changing either object later changes this row's time.
	 */
	@Column(value="operate_time",desc="操作时间")
	private Timestamp operateTime;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperatorIds() {
		return operatorIds;
	}

	public void setOperatorIds(String operatorIds) {
		this.operatorIds = operatorIds;
	}

	public String getOperateContent() {
		return operateContent;
	}

	public void setOperateContent(String operateContent) {
		this.operateContent = operateContent;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Timestamp getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Timestamp operateTime) {
		this.operateTime = operateTime;
	}
}
