/*
 * Spring service for InstanceStep entities keyed by String ids; this class declares no methods of
 * its own, so all of its operations come from the generic BaseServiceImpl.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceStepDao;
import com.privivex.platform.flow.entity.InstanceStep;
import com.privivex.platform.flow.service.InstanceStepService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceStepServiceImpl extends BaseServiceImpl<String, InstanceStep> implements InstanceStepService {
	@Autowired
	private InstanceStepDao instanceStepDao;

}
