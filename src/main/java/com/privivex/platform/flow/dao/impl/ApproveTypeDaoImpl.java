/*
 * Approve-type DAO running three mapper statements in the ApproveType namespace with no parameter
 * object, two as updates and one as a delete, each returning the affected row count.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.ApproveTypeDao;
import com.privivex.platform.flow.entity.ApproveType;

import org.springframework.stereotype.Repository;

/**
 * 审批类型
 */
@Repository
public class ApproveTypeDaoImpl extends BaseDaoImpl<String, ApproveType> implements ApproveTypeDao {

	private static final String NS = ApproveType.class.getName();

	@Override
	public int resetApproveTypeData() {
		return getSqlSession().update(NS + ".resetApproveTypeData");
	}

	@Override
	public int resetOperationTypeData() {
		return getSqlSession().update(NS + ".resetOperationTypeData");
	}

	@Override
	public int deleteAllMapDataByDelflag() {
		return getSqlSession().delete(NS + ".deleteAllMapDataByDelflag");
	}
}
