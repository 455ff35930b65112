package com.privivex.platform.flow.operation.concurrent;

import com.privivex.platform.flow.model.PostUnit;

/**
 * Description: 工作流引擎并发策略
 */
public interface ConcurrentStrategy {

    /**
     * 根据节点信息计算剩余需要审批人数
     *
     * @param postUnit
     * @return
     */
    int calculateLeftCnt(PostUnit postUnit);

    /**
     * 根根据比例计算剩余需要审批人数
     *
     * @param ratio
     * @return
     */
    int calculateLeftCnt(int ratio);

}
