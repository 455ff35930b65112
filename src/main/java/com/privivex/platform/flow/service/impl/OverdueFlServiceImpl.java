/*
 * Spring service for OverdueFl entities keyed by String ids, inheriting its generic operations
 * from BaseServiceImpl and adding no methods of its own.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.OverdueFlDao;
import com.privivex.platform.flow.entity.OverdueFl;
import com.privivex.platform.flow.service.OverdueFlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OverdueFlServiceImpl extends BaseServiceImpl<String, OverdueFl> implements OverdueFlService{
	
	@Autowired
	private OverdueFlDao overdueFlDao;

}
