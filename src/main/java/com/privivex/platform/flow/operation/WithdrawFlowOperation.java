/*
 * Withdraws the whole instance: every current approver's task returns to not running, its to-do
 * message is queued for deletion and its to-do log removed; the instance is then marked withdrawn
 * with an end date and the business system is notified.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;

import java.sql.Timestamp;

/**
 * 撤回流程
 */
public class WithdrawFlowOperation extends DefaultOperation implements Operation {

	WithdrawFlowOperation() {
		super(OperationType.WITHDRAW_FLOW);
	}

	/**
	 * 发起人撤回：运行中的任务回到未开始，其待办消息和待办日志删除；流程实例已撤回，并通知业务系统
	 */
	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			stop(approver);
		}
		instanceUnit.setStatus(InstanceStatus.WITHDRAWN.getValue());
		instanceUnit.setEndDate(new Timestamp(System.currentTimeMillis()));
		noticeBusinessSystem(instanceUnit, approvalDto);
	}

}
