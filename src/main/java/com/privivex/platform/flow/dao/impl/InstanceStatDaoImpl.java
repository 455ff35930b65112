/*
 * Gathers instance statistics through statements in the InstanceStat namespace. The aggregate
 * methods take a caller-built map. The detail methods take a raw Map. The holiday-range and
 * day-type lookups build their own maps from strings and read a single row with selectOne.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceStatDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.InstanceStatDto;
import com.privivex.platform.flow.entity.InstanceStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例统计数据操作访问实现类
 */
@Repository
public class InstanceStatDaoImpl extends BaseDaoImpl<String, InstanceStat> implements InstanceStatDao {

	@Override
	public List<InstanceStatDto> statUseTimes(Map<String, Object> map) {
		String sqlId=(InstanceStat.class.getName()+".statUseTimes");
		return getSqlSession().selectList(sqlId,map);		 
	}

	@Override
	public List<InstanceStatDto> statInstanceEffiency(Map<String, Object> map) {
		// The returned rows are mapped to InstanceStatDto, the same type the other aggregate
		// statements use.
		String sqlId=(InstanceStat.class.getName()+".statInstanceEffiency");
		return getSqlSession().selectList(sqlId,map);
	}

	@Override
	public List<InstanceStatDto> statOperateTimes(Map<String, Object> map) {
		String sqlId=(InstanceStat.class.getName()+".statOperateTimes");
		return getSqlSession().selectList(sqlId,map);		 
	}

	@Override
	public List<InstanceStatDto> statTaskLength(Map<String, Object> map) {
		String sqlId=(InstanceStat.class.getName()+".statTaskLength");
		return getSqlSession().selectList(sqlId,map);		 
	}

	@Override
	public InstanceStatDto queryHolidaySumAndMinMAxDate(String startDate,String endDate) {
		// The keys startDate and endDate must match the parameter names used inside the statement.
		Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("startDate", startDate);
		paramMap.put("endDate", endDate);
		String sqlId=(InstanceStat.class.getName()+".queryHolidaySumAndMinMAxDate");
		// selectOne reads a single row whose hour sum and start and end dates are filled into one
		// InstanceStatDto.
		InstanceStatDto statDayDto=getSqlSession().selectOne(sqlId,paramMap);	
		System.out.println("queryHolidaySum>>> result="+statDayDto.getHourSum()+";startDate="+statDayDto.getStartDate()+"; endDate="+statDayDto.getEndDate());
		return statDayDto;
	}

	@Override
	public List<InstanceStatDto> detailTaskLengthList(Map map) {
		String sqlId=(InstanceStat.class.getName()+".detailTaskLengthList");
		return getSqlSession().selectList(sqlId,map);		
	}

	@Override
	public List<InstanceDto> detailOperateTimesList(Map map) {
		String sqlId=(InstanceStat.class.getName()+".detailOperateTimesList");
		return getSqlSession().selectList(sqlId,map);		
	}

	@Override
	public List<InstanceStatDto> detailInstanceEfficiencyList(Map map) {
		String sqlId=(InstanceStat.class.getName()+".detailInstanceEfficiencyList");
		return getSqlSession().selectList(sqlId,map);	
	}

	@Override
	public String queryDayTypeByGivenDay(String givenDay) {
		Map<String,String> paramMap=new HashMap<String,String>();
		// The day is passed under the key givenDay for the statement to match on.
		paramMap.put("givenDay", givenDay);
		String sqlId=(InstanceStat.class.getName()+".queryDayTypeByGivenDay");
		System.out.println("---------------- getSqlSession().selectOne()>>>> ");
		// The day type comes back as a single String column read by selectOne.
		String result=getSqlSession().selectOne(sqlId,paramMap);
		System.out.println("queryDayTypeByGivenDay>>> result="+result);
		return result;
	}

}
