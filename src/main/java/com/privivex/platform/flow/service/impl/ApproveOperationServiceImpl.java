/*
 * Service for approve-operation rows. Lists for an approve type are read through the inherited
 * queryList and copied into DTOs. Bulk pseudo-deletion and role-filtered lists go straight to
 * ApproveOperationDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.ApproveOperationDao;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.entity.ApproveOperation;
import com.privivex.platform.flow.service.ApproveOperationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 审批操作服务实现
 */
@Service
public class ApproveOperationServiceImpl extends BaseServiceImpl<String, ApproveOperation> implements ApproveOperationService {

	@Autowired
	private ApproveOperationDao approveOperationDao;

	@Override
	public List<ApproveOperationDto> queryObjectListByApproveId(String approveTypeId) {
		// Only rows whose approveId matches and whose delflag is false are read. Each is copied
		// into a new DTO by matching property names, so an empty result gives an empty list, not
		// null.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("approveId", approveTypeId);
		param.put("delflag", false);
		List<ApproveOperationDto> dtoList = new ArrayList<ApproveOperationDto>();
		for (ApproveOperation operation : queryList(param)) {
			ApproveOperationDto dto = new ApproveOperationDto();
			BeanUtils.copyProperties(operation, dto);
			dtoList.add(dto);
		}
		return dtoList;
	}

	@Override
	public int deletePseudoAllObjectByApproveTypeIds(String approveTypeIds) {
		// The ids arrive as one string and reach the DAO unsplit; the DAO's int result is returned
		// as is.
		return approveOperationDao.deletePseudoAllObjectByApproveTypeIds(approveTypeIds);
	}

	/**
	 * Callers pass the approve type (typeCode) first and the approve role second.
	 */
	@Override
	public List<ApproveOperationDto> queryListByApproveRoleCode(String approveTypeId, String approveRole) {
		return approveOperationDao.queryListByApproveRoleCode(approveTypeId, approveRole);
	}
}
