/*
 * Looks up mobile form records for a pair of IDs by passing both to MobileFormDao and returning
 * its DTO list unchanged. Generic MobileForm operations come from the String-keyed base service.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.MobileFormDao;
import com.privivex.platform.flow.dto.MobileFormDto;
import com.privivex.platform.flow.entity.MobileForm;
import com.privivex.platform.flow.service.MobileFormService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 移动端表单服务实现
 */
@Service
public class MobileFormServiceImpl extends BaseServiceImpl<String, MobileForm> implements MobileFormService {

	@Autowired
	private MobileFormDao mobileFormDao;

	@Override
	public List<MobileFormDto> queryMobileFormBy(String fiId, String fdId) {
		// Both IDs reach the DAO exactly as given, so any null or empty handling happens in its
		// query.
		return mobileFormDao.queryMobileFormBy(fiId, fdId);
	}
}
