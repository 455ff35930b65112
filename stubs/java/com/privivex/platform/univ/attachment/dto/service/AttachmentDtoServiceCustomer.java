package com.privivex.platform.univ.attachment.dto.service;

/**
 * Stand-in for the attachment platform's (univ.attachment) service, as MobileApproveServiceImpl
 * calls it.
 */
public interface AttachmentDtoServiceCustomer {

	/**
	 * @param paramater json: businessId, an array of business object ids
	 * @return DubboServiceResultInfo json whose result is a json array of AttachmentDto
	 */
	String queryListByObject(String userInfo, String paramater);
}
