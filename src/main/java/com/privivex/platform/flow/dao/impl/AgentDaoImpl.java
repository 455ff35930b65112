/*
 * Agent DAO that adds mapper statements in the Agent namespace to the generated CRUD. Each method
 * packs its arguments into a parameter map and returns MyBatis's row count or list.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.AgentDao;
import com.privivex.platform.flow.dto.AgentDto;
import com.privivex.platform.flow.entity.Agent;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 代理
 */
@Repository
public class AgentDaoImpl extends BaseDaoImpl<String, Agent> implements AgentDao {

	/**
	 * Equals the inherited namespace, so these statements come from a mapper file that shares it
	 * with the generated ones.
	 */
	private static final String NS = Agent.class.getName();

	@Override
	public int deleteAllFlowDateByAgentId(String agentId) {
		return getSqlSession().delete(NS + ".deleteAllFlowDateByAgentId", agentParam(agentId));
	}

	@Override
	public int deleteAllPostDateByAgentId(String agentId) {
		return getSqlSession().delete(NS + ".deleteAllPostDateByAgentId", agentParam(agentId));
	}

	@Override
	public List<AgentDto> queryAgentInstanceList(Map<String, String> params) {
		return getSqlSession().selectList(NS + ".queryAgentInstanceList", params);
	}

	@Override
	public List<Agent> queryAgentBy(String pAgentId, Timestamp endTime) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pAgentId", pAgentId);
		params.put("endTime", endTime);
		return getSqlSession().selectList(NS + ".queryAgentBy", params);
	}

	/**
	 * Single-key map {agentId} shared by both delete statements, so their SQL must read
	 * #{agentId}.
	 */
	private Map<String, Object> agentParam(String agentId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("agentId", agentId);
		return params;
	}
}
