/*
 * Records workflow operation logs for process instances and moves them between pending and
 * finished states. A pending entry (TO_READ or TO_DO) becomes its finished counterpart by deleting
 * the pending rows that match a parameter map and then saving a fresh row with a new UUID and the
 * current time, either built from the map or copied from a queried existing row. Batch methods
 * repeat this per comma-separated instance id and then update or delete the current user's notice
 * messages through SysNoticeMsgService.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dao.InstanceOperateLogDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.InstanceOperateLog;
import com.privivex.platform.flow.enumeration.InstanceOperateType;
import com.privivex.platform.flow.service.InstanceOperateLogService;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.tools.data.JacksonUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceOperateLogServiceImpl extends BaseServiceImpl<String,InstanceOperateLog> implements InstanceOperateLogService{
	
	private static Logger logger = Logger.getLogger(InstanceOperateLogServiceImpl.class);

    @Autowired
    private InstanceOperateLogDao instanceOperateLogDao;
    
	@Autowired
	private SysNoticeMsgService sysNoticeMsgService;

	/**
	 * Deletes rows matching whatever keys the map holds, as the DAO reads them.
	 */
	@Override
	public int deleteDataByParamMap(Map<String, String> paramMap) throws Exception{
		return instanceOperateLogDao.deleteDataByParamMap(paramMap);
	}
	
	/**
	 * 将拟读操作日志记录改为已读
	 * 先将原记录删除,然后再新增一条新的操作记录
	 */
	@Override
	public int changeToReadIntoHaveRead(Map<String, String> paramMap) {
		logger.debug("\n\n 001 -- changeToReadIntoHaveRead() paramMap="+JacksonUtils.toJson(paramMap));
		int result = 0;
		// Writes operateType into the caller's map, so the caller sees TO_READ there afterwards;
		// the delete therefore removes only pending-read rows, while the new row's type comes from
		// the separate HAVE_READ argument.
		paramMap.put("operateType", InstanceOperateType.TO_READ.getValue());
		instanceOperateLogDao.deleteDataByParamMap(paramMap);
		logger.debug("002-- deleteDataByParamMap() paramMap="+JacksonUtils.toJson(paramMap));
		String operateType = InstanceOperateType.HAVE_READ.getValue();
		result = saveHaveReadOrDoneLog(paramMap, operateType);
		
		logger.debug("003-- saveHaveReadOrDoneLog() paramMap="+JacksonUtils.toJson(paramMap)+"; result="+result);
		return result;
	}
	

	
	/**
	 * Builds a log from the map: instanceId and operatorIds are copied as given, while remark,
	 * acId, groupId, taskId and operateContent are set only when non-null, non-empty and not the
	 * text "null". Saves through the DAO, not the inherited save, and returns its count; delflag,
	 * companyId, deptId, projectId and branchId are not set here.
	 */
	public int saveHaveReadOrDoneLog(Map<String, String> paramMap, String operateType) {
		logger.debug("saveHaveReadOrDoneLog>>> opareteType="+operateType);
		InstanceOperateLog log = new InstanceOperateLog();
		log.setId(IDGenerator.getUUID());
		log.setOperateType(operateType);
		log.setOperateTime(new Timestamp(System.currentTimeMillis()));
		
		log.setOperatorIds(paramMap.get("operatorIds"));
		log.setInstanceId(paramMap.get("instanceId"));
		
		String remark = paramMap.get("remark");
		if(remark != null && !"".equals(remark) && !"null".equals(remark) && remark.length() >= 1){
			log.setRemark(remark);
		}
		String acId = paramMap.get("acId");
		if(acId != null && !"".equals(acId) && !"null".equals(acId) && acId.length() >= 1){
			log.setAcId(acId);
		}
		String groupId = paramMap.get("groupId");
		if(groupId != null && !"".equals(groupId) && !"null".equals(groupId) && groupId.length() >= 1){
			log.setGroupId(groupId);
		}
		String taskId = paramMap.get("taskId");
		if(taskId != null && !"".equals(taskId) && !"null".equals(taskId) && taskId.length() >= 1){
			log.setTaskId(taskId);
		}
		
		String operateContent = paramMap.get("operateContent");
		if(operateContent != null && !"".equals(operateContent) && !"null".equals(operateContent) && operateContent.length() >= 1){
			log.setOperateContent(operateContent);
		}
		
		return instanceOperateLogDao.save(log);
		
	}
	
	/**
	 * 将拟办操作日志记录改为已办 
	 */
	@Override
	public int changeToDoIntoHaveDone(Map<String, String> paramMap) {
		
		// Same delete-then-save sequence as changeToReadIntoHaveRead, with TO_DO rows removed and
		// a HAVE_DONE row written; the caller's map keeps the TO_DO value.
		paramMap.put("operateType", InstanceOperateType.TO_DO.getValue());
		instanceOperateLogDao.deleteDataByParamMap(paramMap);
		
		String operateType = InstanceOperateType.HAVE_DONE.getValue();
		int result = saveHaveReadOrDoneLog(paramMap, operateType);
		logger.debug("saveHaveReadOrDoneLog() paramMap="+JacksonUtils.toJson(paramMap)+" opareteType="+operateType+" result="+result);
		return result;
	}

	
	/**
	 * 保存操作日志
	 */
	@Override
	public int saveLogData(String instanceId, String acId ,String groupId ,String taskId,String operateType,String operatorIds,String companyId,
			String deptId,String projectId,String branchId, String operateContent ,String remark ) throws Exception{
		
		// Unlike saveHaveReadOrDoneLog, every argument is stored as given, nulls included, and
		// delflag is set to false; the row is saved through the inherited save.
		InstanceOperateLog log = new InstanceOperateLog();
		log.setInstanceId(instanceId);
		log.setAcId(acId);
		log.setGroupId(groupId);
		log.setTaskId(taskId);
		log.setOperateType(operateType);
		log.setOperatorIds(operatorIds);
		log.setOperateContent(operateContent);
		log.setRemark(remark);
		log.setCompanyId(companyId);
		log.setDeptId(deptId);
		log.setProjectId(projectId);
		log.setBranchId(branchId);
		log.setId(IDGenerator.getUUID());
		log.setDelflag(false);
		log.setOperateTime(new Timestamp(System.currentTimeMillis()));
		return this.save(log);
	}

	/**
	 * Same as the overload above without companyId, deptId, projectId and branchId, which stay
	 * unset.
	 */
	@Override
	public int saveLogData(String instanceId, String acId, String groupId, String taskId, String operateType,
			String operatorIds, String operateContent, String remark) throws Exception {
		InstanceOperateLog log = new InstanceOperateLog();
		log.setInstanceId(instanceId);
		log.setAcId(acId);
		log.setGroupId(groupId);
		log.setTaskId(taskId);
		log.setOperateType(operateType);
		log.setOperatorIds(operatorIds);
		log.setOperateContent(operateContent);
		log.setRemark(remark);
		log.setId(IDGenerator.getUUID());
		log.setDelflag(false);
		log.setOperateTime(new Timestamp(System.currentTimeMillis()));
		return this.save(log);
	}

	/**
	 * Deletes TO_DO rows matching all given fields, then queries with the same map; when a row
	 * comes back, the first one is saved again under a new UUID as HAVE_DONE with the current
	 * time, keeping its other fields. The returned value is the delete count, not the save count,
	 * and a failed lookup only prints a message.
	 */
	@Override
	public int changeToDoIntoHaveDone(String instanceId, String acId, String groupId, String taskId, String operatorIds,
			String operateContent, String remark) throws Exception {
		System.out.println("\n\n 001 changeToDoIntoHaveDone() is called....");
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("instanceId", instanceId);
		paramMap.put("acId", acId);
		paramMap.put("groupId", groupId);
		paramMap.put("taskId", taskId);
		paramMap.put("operatorIds", operatorIds);
		paramMap.put("operateContent", operateContent);
		paramMap.put("remark", remark);
		paramMap.put("operateType", InstanceOperateType.TO_DO.getValue());
		
		// operateType stays TO_DO in the map, so the lookup below also filters on TO_DO.
		int result = instanceOperateLogDao.deleteDataByParamMap(paramMap);
		System.out.println("001 ---- deleteDataByParamMap() paramMap="+JacksonUtils.toJson(paramMap)+";  result="+result);
		List<InstanceOperateLog> logList = instanceOperateLogDao.queryLogListByParamMap(paramMap);
		if(logList != null && logList.size() > 0){
			InstanceOperateLog log = logList.get(0);
			log.setId(IDGenerator.getUUID());
			log.setDelflag(false);
			log.setOperateType(InstanceOperateType.HAVE_DONE.getValue());
			log.setOperateTime(new Timestamp(System.currentTimeMillis()));
			int resultSum = instanceOperateLogDao.save(log);
			System.out.println("002 ---- instanceOperateLogDao.save(log) log="+JacksonUtils.toJson(log)+";  resultSum="+resultSum);
		}else{
			System.out.println("002 查不到对应的操作日志数据,无法将对应的操作日志记录改为已办.......");
			
		}
		return result;
	}

	/**
	 * No operateType is added, so matching uses only instanceId, acId, groupId, taskId and
	 * operatorIds; the DAO method decides which rows go.
	 */
	@Override
	public int deleteOperateLogBySpecialAction(String instanceId, String acId, String groupId, String taskId,String operatorIds) throws Exception{
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("instanceId", instanceId);
		paramMap.put("acId", acId);
		paramMap.put("groupId", groupId);
		paramMap.put("taskId", taskId);
		paramMap.put("operatorIds", operatorIds);
		logger.debug(" deleteOperateLogBySpecialAction() paramMap="+JacksonUtils.toJson(paramMap));
		return instanceOperateLogDao.deleteOperateLogBySpecialAction(paramMap);
	}

	/**
	 * Expects selectedIds as a comma-separated list of instance ids, queryType as the pending type
	 * to clear and currentUserId as the operator. Returns the number of ids, e.g. "i1,i2" gives 2,
	 * whether or not any log was found for them.
	 */
	@Override
	public int batchSetOperateLogHaveDone(Map<String,String> paramMap) {
		String queryType = paramMap.get("queryType");
		String selectedIds = paramMap.get("selectedIds");
		String currentUserId = paramMap.get("currentUserId");
		
		String[] instanceIds = selectedIds.split(",");
		for (String instanceId : instanceIds) {
			
            //日志首先保存为已办，然后根据查询类型修改为对应数据,同时删除拟办和拟读
            Map<String,String> queryParam = new HashMap<String, String>();
            queryParam.put("instanceId", instanceId);
            queryParam.put("operateType",queryType);
            queryParam.put("operatorIds",currentUserId);
            
            // The query must run before the delete below, because the new row is copied from the
            // pending one; the delete still runs when nothing was found.
            List<InstanceOperateLog> logList = instanceOperateLogDao.queryLogListByParamMap(queryParam); 
            if(logList != null && logList.size() > 0){
            	// Only the first matching row is copied; its new type is HAVE_DONE, or HAVE_READ
            	// when queryType is TO_READ.
            	InstanceOperateLog log = logList.get(0);
            	//将其变为已办
                log.setId(IDGenerator.getUUID());
                log.setDelflag(false);
                log.setOperateType(InstanceOperateType.HAVE_DONE.getValue());
                if(queryType.equals(InstanceOperateType.TO_READ.getValue())){
                    //将其变为已读
                    log.setOperateType(InstanceOperateType.HAVE_READ.getValue());
                }
                log.setOperateTime(new Timestamp(System.currentTimeMillis()));
                log.setOperateContent("页面批量置为已办");
                log.setRemark("页面批量置为已办");
                //已办保存一条
            	instanceOperateLogDao.save(log);
            	logger.debug(" 001-instanceOperateLogDao.save(log) ");
            }
            //删除对应的拟办拟读
        	instanceOperateLogDao.deleteDataByParamMap(queryParam);
        	logger.debug(" 002-instanceOperateLogDao.deleteDataByParamMap() is done....");
            //将消息置为已读或者已办
            Map<String,Object> noticeMsgParam = new HashMap<String, Object>();
            noticeMsgParam.put("instanceIdText", "instanceId="+instanceId);
            // For TO_READ the status pair passed is DY to YY; any other queryType passes DB to YB.
            if(queryType.equals(InstanceOperateType.TO_READ.getValue())){
                //将其变为已读
                noticeMsgParam.put("newStatus", "YY");
                noticeMsgParam.put("oldStatus", "DY");
            }else{
                //已办
                noticeMsgParam.put("newStatus", "YB");
                noticeMsgParam.put("oldStatus", "DB");
            }
            noticeMsgParam.put("userId", currentUserId);
            sysNoticeMsgService.updateStatusOfNoticeMsgByCurrentUser(noticeMsgParam);
            logger.debug("003-sysNoticeMsgService.updateStatusOfNoticeMsgByCurrentUser() is done....");
		}
		return instanceIds.length;
	}

	/**
	 * For each comma-separated instance id, deletes the current user's log rows of queryType and
	 * then asks SysNoticeMsgService to delete that user's notice data for the instance; returns
	 * the id count.
	 */
	@Override
	public int batchDeleteOperateLog(Map<String, String> paramMap) {
		String queryType = paramMap.get("queryType");
		String selectedIds = paramMap.get("selectedIds");
		String currentUserId = paramMap.get("currentUserId");
		String[] instanceIds = selectedIds.split(",");
		for (String instanceId : instanceIds) {
			Map<String,String> queryParam = new HashMap<String, String>();
	        queryParam.put("instanceId", instanceId);
	        queryParam.put("operateType",queryType);
	        queryParam.put("operatorIds",currentUserId);
	        //删除对应的数据
	        instanceOperateLogDao.deleteDataByParamMap(queryParam);
	        logger.debug("002-instanceOperateLogDao.deleteDataByParamMap() is done....");
	        Map<String,Object> noticeMsgParam = new HashMap<String, Object>();
	         noticeMsgParam.put("instanceIdText", "instanceId="+instanceId);
	        if(queryType.equals(InstanceOperateType.HAVE_READ.getValue())){
	        	String[] composeOpTypes = { "YY", "DY"};
	        	noticeMsgParam.put("composeOpTypes", composeOpTypes);
	        }else{
	        	String[] composeOpTypes = { "DB", "YB"};
	          noticeMsgParam.put("composeOpTypes", composeOpTypes);
	        }
	        // Replaces the value set in the branch above, so every call passes all four codes
	        // whatever queryType is.
	        String[] composeOpTypes = { "YY", "DY","DB", "YB"};
	         noticeMsgParam.put("composeOpTypes", composeOpTypes);
	       
	        noticeMsgParam.put("currentUserId", currentUserId);
	        sysNoticeMsgService.deleteOpTypeDataByParamMap(noticeMsgParam);
	        logger.debug("003-sysNoticeMsgService.updateStatusOfNoticeMsgByCurrentUser() is done....");
		}
		return instanceIds.length;
	}

	/**
	 * A null, empty or "null" keyword returns an empty list without querying.
	 */
	@Override
	public List<InstanceDto> queryRelatedInstanceListByKeyword(Map<String, String> paramMap) {
		//根据关键字查询流程实例集合
		String keyword = paramMap.get("keyword");
		if(keyword != null && !"".equals(keyword) && !"null".equals(keyword)){
			return instanceOperateLogDao.queryRelatedInstanceListByKeyword(paramMap);
		}
		return new ArrayList<>();
	}
	
}
