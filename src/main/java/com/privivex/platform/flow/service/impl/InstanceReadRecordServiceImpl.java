/*
 * Records and lists who read a flow instance. record builds one InstanceReadRecord from the
 * logged-in user's session data, a new UUID and the current time, and saves it through
 * InstanceReadRecordDao. queryRecord loads every record whose fiId equals the instance id and
 * copies each one into an InstanceReadRecordDto. The two methods share no state beyond the
 * injected DAO.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityPostDto;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.base.utils.SecurityUserDto;
import com.privivex.platform.flow.dao.InstanceReadRecordDao;
import com.privivex.platform.flow.dto.InstanceReadRecordDto;
import com.privivex.platform.flow.entity.InstanceReadRecord;
import com.privivex.platform.flow.service.InstanceReadRecordService;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceReadRecordServiceImpl extends BaseServiceImpl<String, InstanceReadRecord> implements InstanceReadRecordService {

	@Autowired
	private InstanceReadRecordDao instanceReadRecordDao;

	@Override
	public void record(String instanceId, String requestSource) {
		// Without logged-in user info the read goes unrecorded, because the method returns before
		// anything is built or saved.
		SecurityUserBeanInfo securityUserBeanInfo = LoginUtils.getSecurityUserBeanInfo();
		if(securityUserBeanInfo == null ){
			return;
		}
		SecurityUserDto userInfo = securityUserBeanInfo.getSecurityUserDto();
		InstanceReadRecord record = new InstanceReadRecord();
		record.setId(IDGenerator.getUUID());
		// The instance id is stored in fiId, the same property queryRecord filters on.
		record.setFiId(instanceId);
		record.setUserId(userInfo.getLoginName());
		record.setUserName(userInfo.getRealName());
		record.setSource(requestSource);
		record.setReadDate(new Timestamp(System.currentTimeMillis()));
		record.setIp(null);
		
		// If the user holds several posts whose isDefault parses to 1, each match overwrites
		// postName, so the last one in list order wins. With no posts, or none marked 1, postName
		// is left unset.
		List<SecurityPostDto> securityPostDtoList = securityUserBeanInfo.getSecurityPostDtoList();
		if(CollectionUtils.isNotEmpty(securityPostDtoList)){
			for(SecurityPostDto securityPostDto : securityPostDtoList){
				if(StringUtils.isNotBlank(securityPostDto.getIsDefault()) && 
						Integer.parseInt(securityPostDto.getIsDefault())==1){
					record.setPostName(securityPostDto.getName());
				}
			}
		}
		
		instanceReadRecordDao.save(record );
	}

	@Override
	public List<InstanceReadRecordDto> queryRecord(String instanceId) {
		Map<String,Object> params = new HashMap<>();
		params.put("fiId", instanceId);
		List<InstanceReadRecord>  queryList = instanceReadRecordDao.queryList(params );
		List<InstanceReadRecordDto>  retList = new ArrayList<>();
		for(InstanceReadRecord r : queryList){
			InstanceReadRecordDto dest = new InstanceReadRecordDto();
			try {
				// Commons BeanUtils takes the destination first and the source second, the reverse
				// of the Spring BeanUtils that MobileApproveServiceImpl uses.
				BeanUtils.copyProperties(dest, r );
			} catch (IllegalAccessException | InvocationTargetException e) {
			}
			retList.add(dest);
		}
		return retList;
	}

}
