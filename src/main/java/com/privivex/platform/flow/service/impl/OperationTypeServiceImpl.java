/*
 * Lists operation types whose delete flag is false and turns each entity into a DTO by copying
 * matching properties. The query itself is the base service's queryList, driven by a parameter
 * map.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dto.OperationTypeDto;
import com.privivex.platform.flow.entity.OperationType;
import com.privivex.platform.flow.service.OperationTypeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 操作类型服务实现
 */
@Service
public class OperationTypeServiceImpl extends BaseServiceImpl<String, OperationType> implements OperationTypeService {

	@Override
	public List<OperationTypeDto> queryAllObjectDtoList() {
		Map<String, Object> param = new HashMap<String, Object>();
		// The boolean false under delflag is the only filter passed to queryList.
		param.put("delflag", false);
		List<OperationTypeDto> dtoList = new ArrayList<OperationTypeDto>();
		for (OperationType operationType : queryList(param)) {
			OperationTypeDto dto = new OperationTypeDto();
			// copyProperties copies by matching property name and assignable type, so entity
			// properties without a DTO counterpart are dropped, and the copy is shallow.
			BeanUtils.copyProperties(operationType, dto);
			dtoList.add(dto);
		}
		// An empty query result yields an empty list, never null.
		return dtoList;
	}
}
