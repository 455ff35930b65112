package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.AgentDto;
import com.privivex.platform.flow.entity.Agent;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * 代理Dao接口
 */
public interface AgentDao extends BaseDao<String, Agent> {


	/**
	 * 	根据代理人ID删除代理人中多个流程信息
	 * @param agentId
	 * @return
	 */
	public int deleteAllFlowDateByAgentId(String agentId);

	/**
	 * 	根据代理人ID删除代理人中多个岗位信息
	 * @param agentId
	 * @return
	 */
	public int deleteAllPostDateByAgentId(String agentId);
	

	/**
	 * 查询代理人实例列表
	 * @param params {userId 当前用户Id,agentUserId 代理人Id}
	 * @return {list[array{id 主键,pAgentId 委托人ID,pAgent 委托人名称,agent 代理人名称,type 0: 有效状态,1： 无效状态,time 时间}]}
	 */
	public List<AgentDto> queryAgentInstanceList(Map<String, String> params);
    
    /**
     * 根据委托人，开始结束时间，获取委托人，代理人记录
     *
     * param pAgentId  委托人
     * param endTime   结束时间
     * return  代理人列表
     */
    public List<Agent> queryAgentBy(String pAgentId, Timestamp endTime);
	
}
