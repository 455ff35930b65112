package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.MonitorFlDto;
import com.privivex.platform.flow.entity.MonitorFl;

import java.util.List;
import java.util.Map;

/**
 * 监控流程Dao接口
 */
public interface MonitorFlDao extends BaseDao<String, MonitorFl> {


	/**
	 * 查询监控流程列表 
	 * @param params qFlId，qFlName，qMonitor
	 * @return Array{id,fl_id,fl_name,g_fl_id,g_fl_name,monitor}
	 */
	public List<MonitorFlDto> queryMonitorFlowList(Map<String, String> params);
	
}
