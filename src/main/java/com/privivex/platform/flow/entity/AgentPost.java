/*
 * Ties an agent record, by agentId, to one post by postId. Both are String columns with plain
 * accessors, and because the row has room for only one postId, a record covering several posts
 * needs one row per post.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 代理记录所代理的岗位
 */
@Table(value="PT_FLOW_AGENT_POST",desc="代理岗位")
public class AgentPost extends BaseEntity {

    @Column(value="agent_id",desc="代理id")
    private String agentId;

    @Column(value="post_id",desc="岗位id")
    private String postId;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
