/*
 * Spring-registered FlowProcessor whose change ignores its arguments.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.flow.model.ACUnit;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AddLabelFlowProcessor implements FlowProcessor {

    @Override
    public boolean change(String userInfo, String fiId, List<ACUnit> acUnitList) {
        return false;
    }
}
