package com.privivex.platform.flow.operation;

/**
 * 管理员审结
 */
public class FinishFlowOperation extends DefaultOperation implements Operation {

	FinishFlowOperation() {
		super(OperationType.FINISHFLOW);
	}

}
