/*
 * Runs action with the empty default operate, so nothing in the flow advances.
 */
package com.privivex.platform.flow.operation;

/**
 * 空操作：不改变流程，只记录流转并保存（没有岗位或审批人的环节由 turnOn 直接完成）
 */
public class EmptyOperation extends DefaultOperation implements Operation {

	EmptyOperation() {
		super(OperationType.EMPTY);
	}

}
