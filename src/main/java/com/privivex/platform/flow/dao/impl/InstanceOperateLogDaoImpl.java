/*
 * Reads and deletes instance operate-log rows through statements in the InstanceOperateLog
 * namespace. deleteDataByParamMap checks its map before it deletes: rejected input returns -1, and
 * otherwise the affected row count is returned. The other delete and both queries pass the map on
 * unchecked.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceOperateLogDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.InstanceOperateLog;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例操作日志数据操作访问实现类
 */
@Repository
public class InstanceOperateLogDaoImpl  extends BaseDaoImpl<String, InstanceOperateLog> implements InstanceOperateLogDao{

	@Override
	public int  deleteDataByParamMap(Map<String,String> paramMap) {
		System.out.println("\n\n001 DaoImpl... deleteDataByParamMap ");
		// -1 marks rejected input and stays distinct from 0, which means the statement ran but
		// matched no rows.
		if(paramMap==null||paramMap.size()==0){
			System.out.println("\n\n DaoImpl  deleteDataByParamMap  ERROR>>参数为空");
			return -1;
		}
		String instanceId=paramMap.get("instanceId");
		// instanceId must be at least 10 characters long, so "abc" is rejected while a
		// 10-character id passes.
		if(instanceId==null||"".equals(instanceId)||instanceId.length()<10){
			System.out.println("\n\n DaoImpl  deleteDataByParamMap  ERROR>>instanceId=("+instanceId+")参数不符合条件>>");
			return -1;
		}
		String operateType=paramMap.get("operateType");
		// operateType must be longer than 3 characters, so "EDIT" (4) passes and "ADD" (3) returns
		// -1.
		if(operateType==null||"".equals(operateType)||operateType.length()<=3){
			System.out.println("\n\n DaoImpl  deleteDataByParamMap  ERROR>>operateType=("+operateType+")参数不符合条件>>");
			return -1;
		}
		String sqlId=(InstanceOperateLog.class.getName()+".deleteDataByParamMap");
		// The delete goes through update, so resultSum is the number of rows removed.
		int resultSum=getSqlSession().update(sqlId,paramMap);
		System.out.println("\n\n002 DaoImpl... deleteDataByParamMap resultSum="+resultSum);
		return resultSum;
	}
	
	@Override
	public int  deleteOperateLogBySpecialAction(Map<String,String> paramMap) {		
		String sqlId=(InstanceOperateLog.class.getName()+".deleteOperateLogBySpecialAction");
		// No guard here, so the statement's own conditions alone decide which rows are deleted.
		int resultSum=getSqlSession().update(sqlId,paramMap);
		System.out.println("\n\n002 DaoImpl... deleteOperateLogBySpecialAction resultSum="+resultSum);
		return resultSum;
	}
	
	@Override
	public List<InstanceOperateLog> queryLogListByParamMap(Map<String,String> paramMap){
		String sqlId=(InstanceOperateLog.class.getName()+".queryLogListByParamMap");
		return getSqlSession().selectList(sqlId,paramMap);
	}
	
	@Override
	public List<InstanceDto> queryRelatedInstanceListByKeyword(Map<String,String> paramMap){
		// The statement lives in the log namespace but is mapped to InstanceDto rows.
		String sqlId=(InstanceOperateLog.class.getName()+".queryRelatedInstanceListByKeyword");
		return getSqlSession().selectList(sqlId,paramMap);
	}

}
