/*
 * Describes one approval operation that an approval type offers to a role: its link ids, display
 * name, default note, sort key and note flag. typeCode and approveRole also act as query
 * conditions. The class is Serializable with a fixed version.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 审批操作；typeCode、approveRole 为按审批类型与角色查询的条件
 */
public class ApproveOperationDto implements Serializable {

    /**
     * Fixed at 1L so that the serialized form stays stable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the operation row.
     */
    private String id;

    /**
     * Id of the approval definition the operation belongs to.
     */
    private String approveId;

    /**
     * Id of the operation it offers, of the kind that OperationType records.
     */
    private String operationId;

    /**
     * Role the operation applies to; used with typeCode to look operations up.
     */
    private String approveRole;

    /**
     * Label shown for the operation.
     */
    private String showName;

    /**
     * Note text used as the default for this operation.
     */
    private String defaultNote;

    /**
     * Boxed Long, so a missing sort key is null rather than 0 and must be handled before ordering.
     */
    private Long sort;

    /**
     * Boxed Boolean with three states: true, false or null when unset. Check for null before
     * unboxing it in a condition.
     */
    private Boolean noteType;

    /** 审批类型 */
    private String typeCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getApproveRole() {
        return approveRole;
    }

    public void setApproveRole(String approveRole) {
        this.approveRole = approveRole;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getDefaultNote() {
        return defaultNote;
    }

    public void setDefaultNote(String defaultNote) {
        this.defaultNote = defaultNote;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Boolean getNoteType() {
        return noteType;
    }

    public void setNoteType(Boolean noteType) {
        this.noteType = noteType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
