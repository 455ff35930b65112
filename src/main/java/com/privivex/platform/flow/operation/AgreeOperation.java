/*
 * Agree action: operate hands straight to the inherited next step. customerHandle copies the
 * current node's approval type onto the submission and notifies the business system only when that
 * type is "JG".
 */
package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.dto.ApprovalSubmitDto;
import com.privivex.platform.flow.model.InstanceUnit;

public class AgreeOperation extends DefaultOperation implements Operation {

	public AgreeOperation() {
		super(OperationType.AGREE);
	}

	@Override
	public void operate(InstanceUnit instanceUnit, ApprovalSubmitDto approvalDto) throws Exception {
		next(instanceUnit, approvalDto);
	}
	
	@Override
    protected void customerHandle(InstanceUnit instanceUnit, ApprovalSubmitDto submitDto) throws Exception {
	    submitDto.setApprovalTypeId(currentAc.getApprovalTypeId());
	    // With any other type, including null, the only change to the submission is the approval
	    // type.
	    if("JG".equals(submitDto.getApprovalTypeId())) {
	        submitDto.setCategoryId(currentApprover.getId());
	        super.noticeBusinessSystem(instanceUnit, submitDto);
	    }
	}

}
