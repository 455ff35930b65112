/*
 * Marks the instance finished with the current time as end date, then posts the new status to the
 * business callback. DefaultOperation.end calls operate directly, so nothing is saved or sent from
 * here.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.enumeration.InstanceStatus;
import com.privivex.platform.flow.model.InstanceUnit;

import java.sql.Timestamp;

/**
 * 流程结束：最后一个环节完成后，流程实例结束，记录结束时间，并通知业务系统
 */
public class EndOperation extends DefaultOperation implements Operation {

	EndOperation() {
		super(OperationType.END);
	}

	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		instanceUnit.setStatus(InstanceStatus.FINISHED.getValue());
		instanceUnit.setEndDate(new Timestamp(System.currentTimeMillis()));
		noticeBusinessSystem(instanceUnit, approvalDto);
	}

}
