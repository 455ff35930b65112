/*
 * Maps one delegation row to table PT_FLOW_AGENT through the platform's Table and Column
 * annotations, with each field bound to the column named in its Column value. It extends
 * BaseEntity, whose own columns are not declared here. The ids and names of both the delegator and
 * the agent are stored side by side as separate columns, and no accessor keeps them in step.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;
import java.sql.Timestamp;

/**
 * 代理：委托人在起止时间内由代理人代为审批；status 0 有效 1 无效
 */
@Table(value="PT_FLOW_AGENT",desc="代理")
public class Agent extends BaseEntity {

    /**
     * The accessors for pAgentId and pAgent keep a lowercase p after get and set, as in
     * getpAgentId, so anything that binds by accessor name must use this spelling.
     */
    @Column(value="p_agent_id",desc="委托人id")
    private String pAgentId;

    @Column(value="p_agent",desc="委托人名称")
    private String pAgent;

    /**
     * agentUserId and agent are set independently, so a row can hold an id whose name was never
     * filled.
     */
    @Column(value="agent_user_id",desc="代理人id")
    private String agentUserId;

    @Column(value="agent",desc="代理人名称")
    private String agent;

    /**
     * start_time and end_time bound the delegation window. This class never checks that both are
     * present or that the start is before the end.
     */
    @Column(value="start_time",desc="开始时间")
    private Timestamp startTime;

    @Column(value="end_time",desc="结束时间")
    private Timestamp endTime;

    /**
     * Held as a String, so the 0 and 1 values from the class comment must be compared as text, not
     * as numbers.
     */
    @Column(value="status",desc="状态")
    private String status;

    public String getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(String pAgentId) {
        this.pAgentId = pAgentId;
    }

    public String getpAgent() {
        return pAgent;
    }

    public void setpAgent(String pAgent) {
        this.pAgent = pAgent;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
