/*
 * Ties an agent record, by agentId, to a single flow, carrying the flow's id, name and flVId next
 * to it. Every field is a String mapped to its column by @Column and reached only through plain
 * getters and setters.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 代理记录所代理的流程
 */
@Table(value="PT_FLOW_AGENT_FL",desc="代理流程")
public class AgentFl extends BaseEntity {

    @Column(value="agent_id",desc="代理id")
    private String agentId;

    /**
     * flId and flName are set separately, and nothing here keeps the name in step with the id.
     */
    @Column(value="fl_id",desc="流程id")
    private String flId;

    @Column(value="fl_name",desc="流程名称")
    private String flName;

    @Column(value="fl_v_id",desc="流程VID")
    private String flVId;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getFlName() {
        return flName;
    }

    public void setFlName(String flName) {
        this.flName = flName;
    }

    public String getFlVId() {
        return flVId;
    }

    public void setFlVId(String flVId) {
        this.flVId = flVId;
    }
}
