package com.privivex.platform.flow.operation;

/**
 * 审批操作类型：提交审批时的操作码（ApprovalSubmitDto.operationType）即 code。
 * 审批人可选的九种操作，其 code 为基础操作类型的 id（PT_FLOW_OPERATION_TYPE，审批操作 operationId）；
 * 其余为流程自身及管理员的操作。
 */
public enum OperationType {
	AGREE("basic-operation-type-001"), // 通过
	TRANSFER("basic-operation-type-002"), // 转办
	RETURN("basic-operation-type-003"), // 打回
	ASSIST("basic-operation-type-004"), // 协办
	REPLY("basic-operation-type-005"), // 回复
	TALKTOFQR("basic-operation-type-006"), // 沟通发起人
	NOOBJECTION("basic-operation-type-007"), // 无异议
	ACCEPT("basic-operation-type-008"), // 接受
	NOACCEPT("basic-operation-type-009"), // 不接受
	START("START"), // 发起流程
	END("END"), // 流程结束
	EMPTY("EMPTY"), // 空操作
	SKIPCURRENT("SKIPCURRENT"), // 管理员跳过当前审批人
	FINISHFLOW("FINISHFLOW"), // 管理员审结
	RESTART("RESTART"), // 管理员放行
	INVALID("INVALID"), // 管理员作废
	WITHDRAW_TASK("WITHDRAW_TASK"), // 撤回任务
	WITHDRAW_FLOW("WITHDRAW_FLOW"); // 撤回流程

	private final String code;

	OperationType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
