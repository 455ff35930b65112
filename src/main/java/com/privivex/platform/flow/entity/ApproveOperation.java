/*
 * Pairs an approval type and an approver role with an operation type, and stores the label,
 * default note, sort value and note type shown for that pairing. Each field maps to its column
 * through @Column and is read and written only through plain accessors.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 审批类型、审批角色与操作类型的对照
 */
@Table(value="PT_FLOW_APPROVE_OPERATION",desc="审批操作")
public class ApproveOperation extends BaseEntity {

    @Column(value="approve_id",desc="审批类型id")
    private String approveId;

    @Column(value="operation_id",desc="操作类型id")
    private String operationId;

    @Column(value="approve_role",desc="审批角色")
    private String approveRole;

    @Column(value="show_name",desc="显示名称")
    private String showName;

    @Column(value="default_note",desc="默认意见")
    private String defaultNote;

    /**
     * This is a Long wrapper, so an unset sort is null rather than 0, and any ordering on it must
     * decide where null goes.
     */
    @Column(value="sort",desc="排序")
    private Long sort;

    /**
     * This Boolean wrapper has three states: true, false, or null when never set. Unboxing a null
     * value into a boolean throws NullPointerException.
     */
    @Column(value="note_type",desc="意见类型")
    private Boolean noteType;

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
}
