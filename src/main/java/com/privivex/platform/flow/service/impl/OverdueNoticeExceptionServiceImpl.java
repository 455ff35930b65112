/*
 * Spring service for OverdueNoticeException entities keyed by String ids. All of its operations
 * are inherited from BaseServiceImpl, and this class only declares its own injected DAO field.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.OverdueNoticeExceptionDao;
import com.privivex.platform.flow.entity.OverdueNoticeException;
import com.privivex.platform.flow.service.OverdueNoticeExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OverdueNoticeExceptionServiceImpl extends BaseServiceImpl<String, OverdueNoticeException> implements OverdueNoticeExceptionService{
	
	@Autowired
	private OverdueNoticeExceptionDao overdueNoticeExceptionDao;

}
