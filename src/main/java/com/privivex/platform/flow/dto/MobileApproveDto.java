/*
 * Bundles what a mobile approval page shows: the operation type, form rows, attachments, the
 * approval record list, the next available operations and the current task status. It is not
 * Serializable and has only accessors.
 */
package com.privivex.platform.flow.dto;

import java.util.List;
import com.privivex.platform.base.utils.AttachmentDto;

/**
 * 移动端审批页数据
 */
public class MobileApproveDto {

	private String opType;

	private List<MobileFormDto> dataList;

	private List<AttachmentDto> fileList;

	/**
	 * ApprovalList is the element type here, a class of its own rather than a java.util.List.
	 */
	private List<ApprovalList> flowList;

	private List<ApproveOperationDto> nextList;

	/**
	 * Free text; the bean does not check it against any fixed set of values.
	 */
	private String currentTaskStatus;

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public List<MobileFormDto> getDataList() {
		return dataList;
	}

	public void setDataList(List<MobileFormDto> dataList) {
		this.dataList = dataList;
	}

	public List<AttachmentDto> getFileList() {
		return fileList;
	}

	public void setFileList(List<AttachmentDto> fileList) {
		this.fileList = fileList;
	}

	public List<ApprovalList> getFlowList() {
		return flowList;
	}

	public void setFlowList(List<ApprovalList> flowList) {
		this.flowList = flowList;
	}

	public List<ApproveOperationDto> getNextList() {
		return nextList;
	}

	public void setNextList(List<ApproveOperationDto> nextList) {
		this.nextList = nextList;
	}

	public String getCurrentTaskStatus() {
		return currentTaskStatus;
	}

	public void setCurrentTaskStatus(String currentTaskStatus) {
		this.currentTaskStatus = currentTaskStatus;
	}
}
