package com.privivex.platform.flow.dto.service.impl;

import java.util.Map;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The producers' answers (the JSON of a DubboServiceResultInfo) as the tests read them.
 */
final class Answers {

	private Answers() {
	}

	static DubboServiceResultInfo result(String json) {
		return JacksonUtils.fromJson(json, DubboServiceResultInfo.class);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(String json) {
		return JacksonUtils.fromJson(json, Map.class);
	}
}
