/*
 * Runs the flow-instance queries and status updates by building a parameter map and passing it to
 * a statement whose id is the Instance class name plus the query name. queryListByApprover and
 * queryInstanceBy check their key ids first and return an empty list without querying when an id
 * is missing or equals "-1". queryInstanceBy also passes its map through processApproveId, which
 * rewrites approverId before the query runs. The other methods pass their arguments straight
 * through.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceDao;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.model.OverdueAc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程实例数据操作访问实现类
 */
@Repository
public class InstanceDaoImpl extends BaseDaoImpl<String, Instance> implements InstanceDao {

	@Override
	 public  List<Instance> queryInstanceByFlIdAndBusinessId(String flId,String businessId){
		 Map<String,String> parameters=new HashMap<String,String>();
		 parameters.put("flId",flId);
		 parameters.put("businessId",businessId);
		 // The statement id must match the mapped namespace exactly, for example the fully
		 // qualified Instance name followed by ".queryInstanceByFlIdAndBusinessId".
		 return getSqlSession().selectList(Instance.class.getName()+".queryInstanceByFlIdAndBusinessId",parameters);
	 }

	@Override
	public List<ApprovalList> queryApprovalList(String instanceId,String status) {
		 Map<String,String> parameters=new HashMap<String,String>();
		 parameters.put("instanceId",instanceId);
		 parameters.put("status", status);
		 return getSqlSession().selectList(Instance.class.getName()+".queryApprovalList",parameters);
	}
	
	/**
	 * @Description: 查询实例第三方审批列表
	 * @param flCode 流程编码
	 * @param businessId 业务id
	 * @param appCode 应用代码
	 * @return List<ApprovalList>
	 */
	@Override
	public List<ApprovalList> queryApprovalListExternal(String flCode, String businessId, String appCode){
		 Map<String,String> parameters=new HashMap<String,String>();
		 parameters.put("flCode", flCode);
		 parameters.put("businessId",businessId);
		 parameters.put("appCode", appCode);
		 return getSqlSession().selectList(Instance.class.getName()+".queryApprovalListExternal",parameters);
	}

	@Override
	public boolean changeStatus(String instanceId, String status) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instanceId",instanceId);
		params.put("status", status);
		// update returns the affected row count, so one matching instance gives 1 and true, while
		// an unknown instanceId gives 0 and false.
		return getSqlSession().update(Instance.class.getName()+".changeStatus", params) > 0;
	}
	
	/**
	 * @Description: 根据参与人查询流程实例
	 * @param paramMap 参数
	 * @return List
	 */
	@Override
	public List queryListByApprover(Map<String,String> paramMap){
		String approverId=paramMap.get("participantId");
		String postId=paramMap.get("postId");
		// Both participantId and postId must be non-null and not "-1"; if either check fails, a
		// new empty ArrayList is returned and the statement is never run.
		if(approverId!=null&&!"-1".equals(approverId)&&postId!=null&&!"-1".equals(postId)){//人员及其岗位都不为空		 
			return getSqlSession().selectList(Instance.class.getName()+".queryListByApprover", paramMap);
		}else{
			return new ArrayList<Instance>();
		}		 
	}


	@Override
	public List<InstanceDto> queryInstanceBy(Map<String, Object> paramMap) {
		String appId=(String) paramMap.get("appId");
		// The statement runs only when appId is present and not "-1"; otherwise the caller gets an
		// empty list.
		if(appId!=null&&!"-1".equals(appId)){//appId不为空		 
			//处理approveId
			paramMap=this.processApproveId(paramMap);
			return getSqlSession().selectList(Instance.class.getName()+".queryInstanceBy", paramMap);
		}else{
			return new ArrayList<InstanceDto>();
		} 
	}
	/**
	 * A null, "-1" or empty approverId removes the key, so the statement gets no approver entry;
	 * any other value is split on commas into a String array, for example "u1,u2" becomes
	 * ["u1","u2"] and "u1" becomes a one-element array.
	 */
	private Map<String,Object> processApproveId(Map<String,Object> map){
		String apId =(String)map.get("approverId");
		if(apId==null||"-1".equals(apId)||"".equals(apId)){
			map.remove("approverId");
		}else{
			System.out.println("\n\n approverId="+apId);
			String[] approverIds = apId.split(",");
			map.put("approverId",approverIds);
		}
		return map;
	}

	/**
	 * @Description: 个人发起流程查询
	 * @param paramMap 参数
	 * @return List<InstanceDto>
	 */
	@Override
	public List<InstanceDto> personalQueryList(Map<String, String> paramMap) {
		// Unlike queryInstanceBy, nothing is checked here and the map goes to the statement
		// unchanged.
		return getSqlSession().selectList(Instance.class.getName()+".personalQueryList", paramMap);
	}
	
	@Override
	public List<InstanceDto> getRelateInstances(String instanceId){
		Map<String,String> parameters=new HashMap<String,String>();
		 parameters.put("instanceId",instanceId);
		return getSqlSession().selectList(Instance.class.getName()+".getRelateInstances", parameters);
	}
	
	  
	@Override
	public List<OverdueAc> queryOverdueAc() {
		// No parameter object is passed, so the statement must select overdue records on its own.
		return getSqlSession().selectList(Instance.class.getName()+".queryOverdueAc");
	}
}
