/*
 * The remaining count starts at the whole post: the approver list size, e.g. 4 for four people, or
 * the passed ratio as is.
 */
package com.privivex.platform.flow.operation.concurrent;

import com.privivex.platform.flow.model.PostUnit;

/**
 * 会签：岗位下每个人都要审批，同时进行
 */
public class TogetherStrategy implements ConcurrentStrategy {

    @Override
    public int calculateLeftCnt(PostUnit postUnit) {
        return postUnit.getApprovers().size();
    }

    @Override
    public int calculateLeftCnt(int ratio) {
        return ratio;
    }
}
