/*
 * No-objection action: built with the NOOBJECTION type, and operate only calls the inherited next
 * step. Its constructor is package-private, so only code in this package can create it.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.model.InstanceUnit;

/**
 * 无异议
 * 
 */
public class NoObjectionOperation extends DefaultOperation implements Operation {

    NoObjectionOperation() {
		super(OperationType.NOOBJECTION);
	}

	@Override
	public void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception{
		next(instanceUnit, approvalDto);
	}

}
