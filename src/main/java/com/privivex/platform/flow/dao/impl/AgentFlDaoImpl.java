/*
 * Reads agent flow data through named SQL statements: one passes the caller's map through
 * unchanged and returns DTO rows, the other wraps an agent id and returns strings.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.AgentFlDao;
import com.privivex.platform.flow.dto.AgentFlDto;
import com.privivex.platform.flow.entity.AgentFl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AgentFlDaoImpl extends BaseDaoImpl<String, AgentFl> implements AgentFlDao{

	@Override
	public List<AgentFlDto> queryAgentFlowList(Map<String, String> paramMap) {
		// The statement id is AgentFl's fully qualified class name plus the query name, so it must
		// match the mapper's namespace.
		String statement = new StringBuilder(AgentFl.class.getName()).append(".queryAgentFlowList").toString();
		return this.getSqlSession().selectList(statement, paramMap);
	}

	@Override
	public List<String> queryAgentFlsBy(String agentId) {
		Map<String, Object> params = new HashMap<>();
		// The key "agentId" is what the statement queryAgentFlsByAgentId reads, not the Java
		// method name.
		params.put("agentId", agentId);
		String statement = new StringBuilder(AgentFl.class.getName()).append(".queryAgentFlsByAgentId").toString();
		return this.getSqlSession().selectList(statement, params);
	}
}
