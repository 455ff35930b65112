package com.privivex.platform.flow.operation;

/**
 * 撤回流程
 */
public class WithdrawFlowOperation extends DefaultOperation implements Operation {

	WithdrawFlowOperation() {
		super(OperationType.WITHDRAW_FLOW);
	}

}
