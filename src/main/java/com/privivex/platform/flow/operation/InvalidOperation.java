/*
 * Closes every current approver's task as finished with the submitted result and queues its to-do
 * message for completion, then marks the instance invalid with an end date and notifies the
 * business system.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;

import java.sql.Timestamp;

/**
 * 管理员作废
 */
public class InvalidOperation extends DefaultOperation implements Operation {

	InvalidOperation() {
		super(OperationType.INVALID);
	}

	/**
	 * 运行中的任务以作废关闭（待办消息改为已办），流程实例已作废，并通知业务系统
	 */
	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			complate(approver, approvalDto);
		}
		// No stage or post is advanced; only the instance status changes.
		instanceUnit.setStatus(InstanceStatus.INVALID.getValue());
		instanceUnit.setEndDate(new Timestamp(System.currentTimeMillis()));
		noticeBusinessSystem(instanceUnit, approvalDto);
	}

}
