/*
 * Carries an approval type's id and code together with two lists, its operation types and its
 * approve operations, as a serializable bean whose only methods are plain getters and setters.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 审批类型及其操作数据；code 为重置的对象（approve 或 operation）
 */
public class ApproveTypeDto implements Serializable {

    /**
     * Java serialization checks this number against the one in a stored stream, so it must change
     * if the fields change in an incompatible way.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String code;

    private List<OperationTypeDto> operationTypeList;

    private List<ApproveOperationDto> approveOperationList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's edits change this object; it is null
     * until a setter runs.
     */
    public List<OperationTypeDto> getOperationTypeList() {
        return operationTypeList;
    }

    public void setOperationTypeList(List<OperationTypeDto> operationTypeList) {
        this.operationTypeList = operationTypeList;
    }

    public List<ApproveOperationDto> getApproveOperationList() {
        return approveOperationList;
    }

    public void setApproveOperationList(List<ApproveOperationDto> approveOperationList) {
        this.approveOperationList = approveOperationList;
    }
}
