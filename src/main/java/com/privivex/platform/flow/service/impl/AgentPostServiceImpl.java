/*
 * Service for agent-post rows that adds one lookup to the inherited CRUD: the string list
 * AgentPostDao returns for an agent id, passed through unchanged.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.AgentPostDao;
import com.privivex.platform.flow.entity.AgentPost;
import com.privivex.platform.flow.service.AgentPostService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 代理岗位服务实现
 */
@Service
public class AgentPostServiceImpl extends BaseServiceImpl<String, AgentPost> implements AgentPostService {

	@Autowired
	private AgentPostDao agentPostDao;

	@Override
	public List<String> queryAgentPostsBy(String agentId) {
		return agentPostDao.queryAgentPostsBy(agentId);
	}
}
