package com.privivex.erp.flow.service.api.extend;

import java.util.Map;

import com.privivex.erp.flow.flowutils.bean.FlowResult;

/**
 * Stand-in for the ERP's CommonService API: the interface the ERP calls and this project
 * implements (out.app.old.impl.CommonServiceImpl, exported over Dubbo). Written from that
 * implementation.
 */
public interface CommonService {

	FlowResult<Boolean> sendMsg(String module, String msgId, String title, String url, String typedDate, String opType, String msgType,
			String loginName, Map<String, Object> extParm);

	FlowResult<Boolean> store(String module, String storeType, String contentType, String contentId, String title, String url);

	FlowResult<Boolean> unstore(String module, String storeType, String contentType, String contentId);

	FlowResult<Boolean> isStored(String module, String storeType, String contentType, String contentId);

	FlowResult<String> getMaxBizCode(String defineCode);

	FlowResult<String> getNextBizCode(String defineCode);
}
