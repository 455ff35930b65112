/*
 * Approve-operation DAO that adds a pseudo delete by type ids and a list query by type code and
 * role, both sent as parameter maps, to the generic CRUD.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.ApproveOperationDao;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.entity.ApproveOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 审批操作
 */
@Repository
public class ApproveOperationDaoImpl extends BaseDaoImpl<String, ApproveOperation> implements ApproveOperationDao {

	private static final String NS = ApproveOperation.class.getName();

	/**
	 * approveTypeIds: one id or several, comma separated.
	 */
	@Override
	public int deletePseudoAllObjectByApproveTypeIds(String approveTypeIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id string goes to the statement as one value, never split here.
		params.put("approveTypeIds", approveTypeIds);
		return getSqlSession().update(NS + ".deletePseudoAllObjectByApproveTypeIds", params);
	}

	/**
	 * Its callers pass the approve type code and then the approve role.
	 */
	@Override
	public List<ApproveOperationDto> queryListByApproveRoleCode(String typeCode, String approveRole) {
		// typeCode and approveRole are the keys the mapper statement reads, so renaming them
		// breaks the query.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("typeCode", typeCode);
		params.put("approveRole", approveRole);
		return getSqlSession().selectList(NS + ".queryListByApproveRoleCode", params);
	}
}
