/*
 * Contract for an approval action: action applies it to an instance and its submission and returns
 * a String; getType returns the operation's type.
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.model.InstanceUnit;

public interface Operation {

	String action(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception;

	OperationType getType();
}
