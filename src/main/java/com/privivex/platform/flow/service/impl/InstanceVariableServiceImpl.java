/*
 * Spring service for InstanceVariable entities keyed by String ids, relying entirely on the
 * generic operations of BaseServiceImpl; Spring injects InstanceVariableDao and the class declares
 * no methods.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceVariableDao;
import com.privivex.platform.flow.entity.InstanceVariable;
import com.privivex.platform.flow.service.InstanceVariableService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceVariableServiceImpl extends BaseServiceImpl<String, InstanceVariable> implements InstanceVariableService {
	
	@Autowired
	private InstanceVariableDao instanceVariableDao;
	
}
