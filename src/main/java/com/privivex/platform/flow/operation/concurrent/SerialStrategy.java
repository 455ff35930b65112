/*
 * Both overloads count the approvals a post still needs as all of them: the approver list size,
 * e.g. 3 for three people, or the ratio unchanged.
 */
package com.privivex.platform.flow.operation.concurrent;

import com.privivex.platform.flow.model.PostUnit;

/**
 * 依次审批：岗位下每个人都要审批，一次一人
 */
public class SerialStrategy implements ConcurrentStrategy {

    @Override
    public int calculateLeftCnt(PostUnit postUnit) {
        return postUnit.getApprovers().size();
    }

    @Override
    public int calculateLeftCnt(int ratio) {
        return ratio;
    }
}
