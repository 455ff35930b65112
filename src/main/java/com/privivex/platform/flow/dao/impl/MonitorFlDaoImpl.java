/*
 * Queries the flow monitoring groups. It adds one list query to the operations inherited from the
 * base DAO and builds its statement id from the MonitorFl class-name prefix.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MonitorFlDao;
import com.privivex.platform.flow.dto.MonitorFlDto;
import com.privivex.platform.flow.entity.MonitorFl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程监控组数据操作访问实现类
 */
@Repository
public class MonitorFlDaoImpl extends BaseDaoImpl<String, MonitorFl> implements MonitorFlDao {
	/**bean*sqlXML id**/
	private static final String SQLXMLID_BEAN=MonitorFl.class.getName(); 
	
	@Override
	public List<MonitorFlDto> queryMonitorFlowList(Map<String, String> paramMap){
		// The id resolves to the MonitorFl namespace followed by ".queryMonitorFlowList".
		String sqlId=SQLXMLID_BEAN+".queryMonitorFlowList";
		return getSqlSession().selectList(sqlId,paramMap);
	}

}
