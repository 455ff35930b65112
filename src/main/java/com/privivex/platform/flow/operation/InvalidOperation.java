package com.privivex.platform.flow.operation;

/**
 * 管理员作废
 */
public class InvalidOperation extends DefaultOperation implements Operation {

	InvalidOperation() {
		super(OperationType.INVALID);
	}

}
