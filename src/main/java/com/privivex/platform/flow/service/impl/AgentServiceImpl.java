/*
 * Service for agent records. A status change loads one row, modifies it and updates it. Save and
 * update build a fresh Agent from the DTO by matching property names. List queries go to AgentDao,
 * and the record in force is picked from a DAO list by the present time.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.AgentDao;
import com.privivex.platform.flow.dto.AgentDto;
import com.privivex.platform.flow.entity.Agent;
import com.privivex.platform.flow.service.AgentService;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 代理服务实现
 */
@Service
public class AgentServiceImpl extends BaseServiceImpl<String, Agent> implements AgentService {

	@Autowired
	private AgentDao agentDao;

	@Override
	public int changeStatusByAgentId(String agentId, String status) throws Exception {
		// getObjectById must find the agent; the returned int is whatever the inherited update
		// reports.
		Agent agent = getObjectById(agentId);
		agent.setStatus(status);
		return update(agent);
	}

	@Override
	public void saveAgentAllData(AgentDto agentDto) throws Exception {
		Agent agent = new Agent();
		BeanUtils.copyProperties(agentDto, agent);
		save(agent);
	}

	@Override
	public int updateAgentAllData(AgentDto agentDto) throws Exception {
		Agent agent = new Agent();
		BeanUtils.copyProperties(agentDto, agent);
		return update(agent);
	}

	@Override
	public List<AgentDto> queryAgentInstanceList(Map<String, String> params) throws Exception {
		return agentDao.queryAgentInstanceList(params);
	}

	/**
	 * The delegator's agent record in force now; null when there is none.
	 */
	@Override
	public Agent queryAgentBy(String id, String fiId, String faId) {
		// When the DAO returns several rows, the first in the DAO's order is used.
		List<Agent> agents = agentDao.queryAgentBy(id, new Timestamp(System.currentTimeMillis()));
		return agents.isEmpty() ? null : agents.get(0);
	}
}
