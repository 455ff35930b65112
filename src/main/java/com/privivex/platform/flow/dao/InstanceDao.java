package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.model.OverdueAc;

import java.util.List;
import java.util.Map;

/**
 * 流程实例Dao接口
 */
public interface InstanceDao extends BaseDao<String, Instance> {

	/**
	 * 跟据流程ID和业务实例ID查询此业务的流程实例信息
	 * @param flId
	 * @param businessId
	 * @return
	 */
	public List<Instance> queryInstanceByFlIdAndBusinessId(String flId, String businessId);

	/**
	 * 查询审批列表,根据任务状态过滤查询
	 * @return
	 */
	public List<ApprovalList> queryApprovalList(String instanceId, String status);
	
	/**
	 * 对外接口  查询审批列表,根据流程编码、业务id和应用过滤查询
	 * @return
	 */
	public List<ApprovalList> queryApprovalListExternal(String flCode, String businessId, String appCode);
	
	/**
	 * 修改流程实例状态
	 * @return
	 */
	public boolean changeStatus(String id, String status);
	
	/**
	 * 根据审批人查询主担流程信息
	 */
	public List<InstanceDto> queryListByApprover(Map<String, String> para);
	
	/**
	 * 条件查询数据
	 * @param para
	 * @return
	 */
	public List<InstanceDto> queryInstanceBy(Map<String, Object> para);
	
	/**
	 * 获取我的个人流程列表
	 * queryType:0 我的列表传送
	 * queryType:1 应用系统 我传送的
	 * queryType:2 应用系统 回退
	 * queryType:3 应用系统 撤回
	 * queryType:4 非应用系统  抄送我的
	 * queryType:5 非应用系统  查阅我的
	 * queryType:6 非应用系统  回退
	 * */
	public List<InstanceDto> personalQueryList(Map<String, String> para);
	
	/**
	 * 	根据流程实例Id查询相关联的流程
	 * @param id
	 * @return
	 */
	public List<InstanceDto> getRelateInstances(String id);
	
	/**
	 * 查询超期环节
	 * @return
	 */
	public List<OverdueAc> queryOverdueAc();

}
