/*
 * Service for agent-flow rows that adds two lookups to the inherited CRUD: agent-flow DTO lists
 * for a parameter map, and the string list for one agent id. Both pass straight to AgentFlDao and
 * return its results unchanged.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.AgentFlDao;
import com.privivex.platform.flow.dto.AgentFlDto;
import com.privivex.platform.flow.entity.AgentFl;
import com.privivex.platform.flow.service.AgentFlService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 代理流程服务实现
 */
@Service
public class AgentFlServiceImpl extends BaseServiceImpl<String, AgentFl> implements AgentFlService {

	@Autowired
	private AgentFlDao agentFlDao;

	@Override
	public List<AgentFlDto> queryAgentFlowList(Map<String, String> param) {
		return agentFlDao.queryAgentFlowList(param);
	}

	@Override
	public List<String> queryAgentFlsBy(String agentId) {
		return agentFlDao.queryAgentFlsBy(agentId);
	}
}
