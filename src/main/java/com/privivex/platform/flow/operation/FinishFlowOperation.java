/*
 * Finishes every current approver's task with the submitted result, queuing its to-do message for
 * completion, then ends the instance through end, which marks it finished and notifies the
 * business system.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.model.ApproverUnit;
import com.privivex.platform.flow.model.InstanceUnit;

/**
 * 管理员审结
 */
public class FinishFlowOperation extends DefaultOperation implements Operation {

	FinishFlowOperation() {
		super(OperationType.FINISHFLOW);
	}

	/**
	 * 运行中的任务以审结完成（待办消息改为已办），流程结束（END）
	 */
	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		for (ApproverUnit approver : instanceUnit.getCurrentApprover()) {
			complate(approver, approvalDto);
		}
		end(instanceUnit);
	}

}
