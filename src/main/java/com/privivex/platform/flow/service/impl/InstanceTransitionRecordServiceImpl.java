/*
 * Spring service for InstanceTransitionRecord entities keyed by String ids. It declares no
 * methods, so all of its operations are the generic ones inherited from BaseServiceImpl, and
 * Spring injects InstanceTransitionRecordDao alongside them.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceTransitionRecordDao;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;
import com.privivex.platform.flow.service.InstanceTransitionRecordService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceTransitionRecordServiceImpl extends BaseServiceImpl<String, InstanceTransitionRecord> implements InstanceTransitionRecordService {
	
	@Autowired
	private InstanceTransitionRecordDao instanceTransitionRecordDao;

}
