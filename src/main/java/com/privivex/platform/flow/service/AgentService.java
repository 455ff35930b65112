package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.AgentDto;
import com.privivex.platform.flow.entity.Agent;

import java.util.List;
import java.util.Map;

/**
 * Agent records are keyed by String id. Saving the full agent data returns nothing, while the full
 * update returns an int. Status changes use changeStatusByAgentId instead of a full update.
 */
public interface AgentService extends BaseService<String, Agent> {

    /**
     * 改变状态信息
     * @param agentId
     * @param status
     * @return
     * @throws Exception
     */
    int changeStatusByAgentId(String agentId, String status)  throws Exception;

    /**
     * 保存代理核心数据
     * @param agentDto
     * @throws Exception
     */
    void saveAgentAllData(AgentDto agentDto) throws Exception;

    /**
     * 修改代理核心数据
     * @param agentDto
     * @throws Exception
     */
    int updateAgentAllData(AgentDto agentDto) throws Exception;


    /**
     * 查询代理列表
     * @param params
     * @return
     * @throws Exception
     */
    List<AgentDto> queryAgentInstanceList(Map<String, String> params) throws Exception;

    /**
     * 根据ID及租户信息查询代理信息
     * @return
     */
    Agent queryAgentBy (String id,String fiId,String faId);
}
