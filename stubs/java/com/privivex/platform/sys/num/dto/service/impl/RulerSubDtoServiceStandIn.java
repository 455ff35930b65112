package com.privivex.platform.sys.num.dto.service.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Service;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.sys.num.dto.service.RulerSubDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * Stand-in for the numbering platform (sys.num): hands out bill numbers per rule code, counting
 * up from 1 for each code while the program runs ("<code>-0001", "<code>-0002", ...).
 */
@Service
public class RulerSubDtoServiceStandIn implements RulerSubDtoServiceCustomer {

	private final ConcurrentMap<String, AtomicLong> counters = new ConcurrentHashMap<String, AtomicLong>();

	@Override
	public String getBillNumber(String userJson, Map<String, Object> paramMap) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		Object code = paramMap == null ? null : paramMap.get("code");
		if (code == null || "".equals(code)) {
			resultInfo.setSucess(false);
			resultInfo.setMsg("no rule code");
			return JacksonUtils.toJson(resultInfo);
		}
		counters.putIfAbsent(code.toString(), new AtomicLong());
		long next = counters.get(code.toString()).incrementAndGet();
		resultInfo.setResult(code + "-" + String.format("%04d", next));
		resultInfo.setSucess(true);
		resultInfo.setMsg("ok");
		return JacksonUtils.toJson(resultInfo);
	}
}
