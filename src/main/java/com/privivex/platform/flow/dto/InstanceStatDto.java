/*
 * Carries one row of process statistics, and several reports share this one bean shape. Each
 * report fills the fields it needs and leaves the rest null. Counts use boxed Integer and hour
 * figures use boxed Double, so a missing value stays distinct from zero.
 */
package com.privivex.platform.flow.dto;

/**
 * 流程统计的一行：按流程的使用次数、实例效率、操作次数，按审批人的任务量，及其明细
 */
public class InstanceStatDto {

    /** 流程模板id */
    private String flId;

    /** 业务对象id */
    private String businessObjectId;

    /** 业务对象名称 */
    private String businessObjectName;

    /** 实例数：使用次数；效率统计中为已结束的实例数 */
    private Integer useTimes;

    /** 操作次数 */
    private Integer operateTimes;

    /** 审批人id */
    private String approverId;

    /** 审批人名称 */
    private String approverName;

    /** 已完成的任务数 */
    private Integer taskTimes;

    /** 工作小时合计（去掉日历中非工作日的时间）；节假日查询中为非工作日小时数 */
    private Double hourSum;

    /** 平均工作小时 */
    private Double avgHour;

    /** 流程实例id */
    private String instanceId;

    /** 流程实例名称 */
    private String instanceName;

    /** 发起人 */
    private String startUserName;

    /** 环节名称 */
    private String acName;

    /** 开始时间；节假日查询中为最早的非工作日 */
    private String startDate;

    /** 结束时间；节假日查询中为最晚的非工作日 */
    private String endDate;

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public String getBusinessObjectName() {
        return businessObjectName;
    }

    public void setBusinessObjectName(String businessObjectName) {
        this.businessObjectName = businessObjectName;
    }

    /**
     * Null when the row comes from a report that does not count instances; callers summing rows
     * must treat null as absent, because unboxing it throws NullPointerException.
     */
    public Integer getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(Integer useTimes) {
        this.useTimes = useTimes;
    }

    public Integer getOperateTimes() {
        return operateTimes;
    }

    public void setOperateTimes(Integer operateTimes) {
        this.operateTimes = operateTimes;
    }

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

    public Integer getTaskTimes() {
        return taskTimes;
    }

    public void setTaskTimes(Integer taskTimes) {
        this.taskTimes = taskTimes;
    }

    /**
     * A Double, so sums of fractional hours carry binary rounding; 0.1 + 0.2 gives
     * 0.30000000000000004, so round before display.
     */
    public Double getHourSum() {
        return hourSum;
    }

    public void setHourSum(Double hourSum) {
        this.hourSum = hourSum;
    }

    /**
     * Stored, not computed here from hourSum and a count, so it can disagree with them; hourSum
     * 10.0 over 4 tasks gives 2.5 only if the producer set it that way.
     */
    public Double getAvgHour() {
        return avgHour;
    }

    public void setAvgHour(Double avgHour) {
        this.avgHour = avgHour;
    }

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
     * Dates are Strings here, unlike the Timestamp fields of InstanceDto. Comparing them as text
     * orders them correctly only for a fixed-width, year-first format.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
