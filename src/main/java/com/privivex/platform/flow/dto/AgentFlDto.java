/*
 * Links one delegated flow to its parent delegation row through gridId, and carries the flow's id,
 * name and VID as Strings. It is Serializable with a fixed version, like AgentDto.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 代理流程
 */
public class AgentFlDto implements Serializable {

    /**
     * Fixed at 1L, the same value as AgentDto, so each class's serialized form stays stable across
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private String id;

    /** 父表主键 */
    private String gridId;

    /** 流程ID */
    private String pFlId;

    /** 流程名称 */
    private String pFlName;

    /** 流程VID */
    private String pFlVId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    /**
     * Named getpFlId rather than getPFlId so that bean tools derive the property name "pFlId",
     * which matches the field.
     */
    public String getpFlId() {
        return pFlId;
    }

    public void setpFlId(String pFlId) {
        this.pFlId = pFlId;
    }

    public String getpFlName() {
        return pFlName;
    }

    public void setpFlName(String pFlName) {
        this.pFlName = pFlName;
    }

    public String getpFlVId() {
        return pFlVId;
    }

    public void setpFlVId(String pFlVId) {
        this.pFlVId = pFlVId;
    }
}
