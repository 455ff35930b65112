/*
 * Links a mobile form record to a process instance and a template id, with a logic status string.
 * It is serializable and has only accessors.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 移动端表单
 */
public class MobileFormDto implements Serializable {

    /**
     * Java serialization compares this number with the one in a stored stream, so it must change
     * if the four String fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String instanceId;

    private String flId;

    private String logicStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getLogicStatus() {
        return logicStatus;
    }

    public void setLogicStatus(String logicStatus) {
        this.logicStatus = logicStatus;
    }
}
