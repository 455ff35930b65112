/*
 * Repository for AgentPost entities keyed by String, adding one lookup that returns a list of
 * strings for a single agent id.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.AgentPostDao;
import com.privivex.platform.flow.entity.AgentPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AgentPostDaoImpl extends BaseDaoImpl<String, AgentPost> implements AgentPostDao{

	@Override
	public List<String> queryAgentPostsBy(String agentId) {
		Map<String, Object> params = new HashMap<>();
		// The statement reads the id under the "agentId" key; the result is whatever strings that
		// statement selects.
		params.put("agentId", agentId);
		String statement = new StringBuilder(AgentPost.class.getName()).append(".queryAgentPostsByAgentId").toString();
		return this.getSqlSession().selectList(statement, params);
	}

}
