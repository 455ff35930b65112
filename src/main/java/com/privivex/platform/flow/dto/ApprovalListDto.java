/*
 * Wraps the approval-record rows returned to the external form-approval call.
 */
package com.privivex.platform.flow.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批记录列表（表单审批外链调用）；list 不为 null
 */
public class ApprovalListDto {

	/**
	 * Starts as an empty list, so a freshly built DTO serialises as an empty array rather than
	 * null.
	 */
	private List<ApprovalList> list = new ArrayList<ApprovalList>();

	public List<ApprovalList> getList() {
		return list;
	}

	/**
	 * Stores the argument as given, so the non-null guarantee holds only while callers pass
	 * non-null lists.
	 */
	public void setList(List<ApprovalList> list) {
		this.list = list;
	}
}
