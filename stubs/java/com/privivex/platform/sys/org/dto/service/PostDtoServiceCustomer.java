package com.privivex.platform.sys.org.dto.service;

/**
 * Stand-in for the organisation platform's (sys.org) post service, as FlowApproverUtils calls it.
 */
public interface PostDtoServiceCustomer {

	/**
	 * @param paramater json: flow_business_variable_data and flow_ac_data (the nodes), each a json
	 *            string
	 * @return json object whose "result" is the json string of a FlowAcPostDto list
	 */
	String getFlowPostData(String userInfo, String paramater);
}
