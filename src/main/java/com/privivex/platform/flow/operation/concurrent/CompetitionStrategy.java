/*
 * Counts how many approvals a post needs when any one approver is enough: one for a non-empty post
 * or a positive ratio, otherwise zero.
 */
package com.privivex.platform.flow.operation.concurrent;

import com.privivex.platform.flow.model.PostUnit;

/**
 * 竞争：岗位下任一人审批即可
 */
public class CompetitionStrategy implements ConcurrentStrategy {

    @Override
    public int calculateLeftCnt(PostUnit postUnit) {
        return postUnit.getApprovers().isEmpty() ? 0 : 1;
    }

    @Override
    public int calculateLeftCnt(int ratio) {
        return ratio > 0 ? 1 : 0;
    }
}
