/*
 * Statistics DAO for flow instances: aggregate queries returning InstanceStatDto rows, detail
 * lists behind them, and two work-calendar lookups by date string.
 */
package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceStatDto;
import com.privivex.platform.flow.entity.InstanceStat;

import java.util.List;
import java.util.Map;

/**
 * 流程实例统计Dao接口
 */
public interface InstanceStatDao extends BaseDao<String, InstanceStat> {

	List<InstanceStatDto> statUseTimes(Map<String, Object> map);

	List<InstanceStatDto> statInstanceEffiency(Map<String, Object> map);

	List<InstanceStatDto> statOperateTimes(Map<String, Object> map);

	List<InstanceStatDto> statTaskLength(Map<String, Object> map);

	/**
	 * 日期区间 [startDate, endDate]（yyyy-MM-dd）内非工作日的小时数及最早、最晚的非工作日，恰为一行
	 */
	InstanceStatDto queryHolidaySumAndMinMAxDate(String startDate, String endDate);

	/**
	 * The detail queries take raw Map parameters, while the stat queries above take Map<String,
	 * Object>.
	 */
	List<InstanceStatDto> detailTaskLengthList(Map map);

	List<InstanceDto> detailOperateTimesList(Map map);

	List<InstanceStatDto> detailInstanceEfficiencyList(Map map);

	/**
	 * 某日（yyyy-MM-dd）在工作日历中的日期类型，日历中没有该日时为 null
	 */
	String queryDayTypeByGivenDay(String givenDay);
}
