package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.AgentFlDto;
import com.privivex.platform.flow.entity.AgentFl;

import java.util.List;
import java.util.Map;

/**
 * 流程Dao接口
 */
public interface AgentFlDao extends BaseDao<String, AgentFl> {


	/**
	 * 查询代理流程列表
	 * @param params {userId 委托人Id,agentId 代理Id}
	 * @return {list[array{id 主键,gridId,父表主键,pFlId 流程ID,pFlName 流程名称,pFlVId 流程VID}]}
	 */
	public List<AgentFlDto> queryAgentFlowList(Map<String, String> params);

	
	/**
	 * 根据代理Id获取 代理流程的流程代码
	 * @param agentId
	 * @return
	 */
	public List<String> queryAgentFlsBy(String agentId);
	
}
