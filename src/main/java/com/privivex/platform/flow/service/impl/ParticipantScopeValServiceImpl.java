/*
 * Spring service for ParticipantScopeVal entities keyed by String ids. Its generic operations are
 * inherited from BaseServiceImpl, and this class declares only an injected DAO field.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.ParticipantScopeValDao;
import com.privivex.platform.flow.entity.ParticipantScopeVal;
import com.privivex.platform.flow.service.ParticipantScopeValService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParticipantScopeValServiceImpl extends BaseServiceImpl<String, ParticipantScopeVal> implements ParticipantScopeValService{
	
	@Autowired
	private ParticipantScopeValDao participantScopeValDao;

}
