/*
 * Accepting advances the instance by handing it and the submission straight to the inherited next
 * step, with no extra work.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.model.InstanceUnit;

/**
 * 接受
 */
public class AcceptOperation extends DefaultOperation implements Operation {

	/**
	 * A package-private constructor, bound to the ACCEPT operation code.
	 */
	AcceptOperation() {
		super(OperationType.ACCEPT);
	}

	@Override
	protected void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		next(instanceUnit, approvalDto);
	}

}
