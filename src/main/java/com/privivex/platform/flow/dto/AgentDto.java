/*
 * Holds one delegation record for display or transfer: a key, the delegating person's id and name,
 * the agent's name, a status and a time, all as Strings. It implements Serializable with a fixed
 * serialVersionUID, so field changes do not alter the serial version on their own.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 代理实例
 */
public class AgentDto implements Serializable {

    /**
     * Fixed at 1L, so serialized forms stay readable after compatible field changes; an
     * incompatible change should be paired with a new value.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private String id;

    /** 委托人ID */
    private String pAgentId;

    /** 委托人名称 */
    private String pAgent;

    /** 代理人名称 */
    private String agent;

    /** 0: 有效状态,1: 无效状态 */
    private String type;

    /** 时间 */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The lower-case p in the getter name keeps the bean property name "pAgentId", since the
     * JavaBeans naming rules derive the property from what follows "get".
     */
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

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Time is kept as a String, so any formatting or parsing is done by the code that fills or
     * reads it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
