/*
 * Lets an administrator move every current approver forward as if each had acted: each
 * still-running task becomes the location, and next finishes it and advances posts and stages.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.TaskStatus;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;

/**
 * 管理员跳过当前审批人
 */
public class SkipCurrentApproverOperation extends DefaultOperation implements Operation {

	SkipCurrentApproverOperation() {
		super(OperationType.SKIPCURRENT);
	}

	/**
	 * 当前的每位审批人以跳过完成，并向后流转（竞争时岗位已完成的不再跳过）
	 */
	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			// Checked per approver because an earlier next may already have finished this
			// approver's post and stopped its task.
			if (TaskStatus.RUNNING.getValue().equals(approver.getTask().getTaskStatus())) {
				setCurrentLocation(approver.getOwner().getOwner(), approver.getOwner(), approver);
				next(instanceUnit, approvalDto);
			}
		}
	}

}
