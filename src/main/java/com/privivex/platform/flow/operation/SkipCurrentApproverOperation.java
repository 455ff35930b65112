package com.privivex.platform.flow.operation;

/**
 * 管理员跳过当前审批人
 */
public class SkipCurrentApproverOperation extends DefaultOperation implements Operation {

	SkipCurrentApproverOperation() {
		super(OperationType.SKIPCURRENT);
	}

}
