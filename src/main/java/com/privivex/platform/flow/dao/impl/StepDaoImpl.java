/*
 * Answers whether a business variable is used within a flow by running a single mapped select with
 * a step id and a variable code, and inherits the step CRUD from BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.StepDao;
import com.privivex.platform.flow.entity.Step;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程步骤
 */
@Repository
public class StepDaoImpl extends BaseDaoImpl<String, Step> implements StepDao {

	@Override
	public List<String> bizVarBeUsedInFlow(String stepId, String varCode) {
		// The keys "stepId" and "varCode" are always set, so the mapper sees explicit nulls for
		// any missing argument.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("stepId", stepId);
		params.put("varCode", varCode);
		// Each element is one String column per row, and an empty list means the select matched
		// nothing for that step and code.
		return getSqlSession().selectList(Step.class.getName() + ".bizVarBeUsedInFlow", params);
	}
}
