package com.privivex.platform.univ.attachment.dto.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivex.platform.base.utils.AttachmentDto;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.tools.data.JacksonUtils;
import com.privivex.platform.univ.attachment.dto.service.AttachmentDtoServiceCustomer;

/**
 * Stand-in for the attachment platform (univ.attachment): the attachments of the given business
 * ids, from the data file stand-ins/attachments.json it ships.
 */
@Service
public class AttachmentDtoServiceStandIn implements AttachmentDtoServiceCustomer {

	@Override
	public String queryListByObject(String userInfo, String paramater) {
		DubboServiceResultInfo resultInfo = new DubboServiceResultInfo();
		try {
			List<?> businessIds = (List<?>) JacksonUtils.fromJson(paramater, Map.class).get("businessId");
			ObjectMapper mapper = new ObjectMapper();
			List<AttachmentDto> all = mapper.readValue(getClass().getResourceAsStream("/stand-ins/attachments.json"),
					mapper.getTypeFactory().constructCollectionType(List.class, AttachmentDto.class));
			List<AttachmentDto> list = new ArrayList<AttachmentDto>();
			for (AttachmentDto dto : all) {
				if (businessIds != null && businessIds.contains(dto.getBusinessId())) {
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
}
