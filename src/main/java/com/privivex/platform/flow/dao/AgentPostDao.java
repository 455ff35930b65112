package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.AgentPost;

import java.util.List;

/**
 * 流程角色表Dao接口
 */
public interface AgentPostDao extends BaseDao<String, AgentPost> {


	/**
	 * 根据agentId获取该agent的所有代理岗位
	 * @param agentId
	 * @return list[代理记录的岗位Id]
	 */
	public List<String> queryAgentPostsBy(String agentId);
	
}
