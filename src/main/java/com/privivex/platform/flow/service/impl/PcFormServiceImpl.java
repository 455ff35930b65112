/*
 * Spring service for PcForm entities keyed by String ids, inheriting its generic operations from
 * BaseServiceImpl and adding no methods.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.PcFormDao;
import com.privivex.platform.flow.entity.PcForm;
import com.privivex.platform.flow.service.PcFormService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PcFormServiceImpl extends BaseServiceImpl<String, PcForm> implements PcFormService{
	
	@Autowired
	private PcFormDao pcFormDao;

}
