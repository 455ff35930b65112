package com.privivex.platform.flow.service;

import com.privivex.platform.flow.model.ACUnit;

import java.util.List;

/**
 * Description: 参数设置
 */
public interface FlowProcessor {

    /**
     * 参数设置
     *
     * @param userInfo
     * @param fiId
     * @param acUnitList
     */
    boolean change(String userInfo, String fiId, List<ACUnit> acUnitList);
}
