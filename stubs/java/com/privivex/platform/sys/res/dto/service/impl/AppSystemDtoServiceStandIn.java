package com.privivex.platform.sys.res.dto.service.impl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.sys.res.dto.AppSystemDto;
import com.privivex.platform.sys.res.dto.service.AppSystemDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * Stand-in for the resource platform (sys.res): application systems by code, status and delete
 * flag, from the data file stand-ins/app-systems.json it ships.
 */
@Service
public class AppSystemDtoServiceStandIn implements AppSystemDtoServiceCustomer {

	@Override
	public String queryList(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			Map<?, ?> param = JacksonUtils.fromJson(paramater, Map.class);
			List<AppSystemDto> list = new ArrayList<AppSystemDto>();
			InputStream in = getClass().getResourceAsStream("/stand-ins/app-systems.json");
			for (Object o : new ObjectMapper().readValue(in, List.class)) {
				Map<?, ?> row = (Map<?, ?>) o;
				boolean deleted = Boolean.TRUE.equals(row.get("delflag"));
				if (matches(param.get("code"), row.get("code")) && matches(param.get("appStatus"), row.get("appStatus"))
						&& matches(param.get("appDelFlag"), deleted ? "1" : "0")) {
					AppSystemDto dto = new AppSystemDto();
					dto.setId((String) row.get("id"));
					dto.setCode((String) row.get("code"));
					dto.setDelflag(deleted);
					list.add(dto);
				}
			}
			resultInfo.setResult(JacksonUtils.toJson(list));
			resultInfo.setSucess(true);
		} catch (Exception e) {
			resultInfo.setSucess(false);
			resultInfo.setExceptionMsg(e.getMessage());
		}
		return JacksonUtils.toJson(resultInfo);
	}

	/** an absent filter matches every row */
	private static boolean matches(Object filter, Object value) {
		return filter == null || filter.toString().equals(String.valueOf(value));
	}
}
