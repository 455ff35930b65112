package com.privivex.platform.sys.org.dto.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;
import com.privivex.platform.sys.org.dto.service.PostDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * Stand-in for the organisation platform (sys.org): for each flow node given (by its id), the
 * posts assigned to it and their people, from the organisation data file stand-ins/org.json it
 * ships.
 */
@Service
public class PostDtoServiceStandIn implements PostDtoServiceCustomer {

	@Override
	@SuppressWarnings("unchecked")
	public String getFlowPostData(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			String acData = (String) JacksonUtils.fromJson(paramater, Map.class).get("flow_ac_data");
			List<Map<String, Object>> nodes = JacksonUtils.fromJson(acData, List.class);
			Map<String, Object> org = new ObjectMapper().readValue(getClass().getResourceAsStream("/stand-ins/org.json"), Map.class);
			List<FlowAcPostDto> list = new ArrayList<FlowAcPostDto>();
			for (Map<String, Object> node : nodes) {
				for (Map<String, Object> post : (List<Map<String, Object>>) org.get("posts")) {
					if (((List<?>) post.get("acIds")).contains(node.get("id"))) {
						FlowAcPostDto dto = new FlowAcPostDto();
						dto.setAcId((String) node.get("id"));
						dto.setPostId((String) post.get("postId"));
						dto.setPostName((String) post.get("postName"));
						dto.setUserList((List<Map<String, String>>) post.get("users"));
						list.add(dto);
					}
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
}
