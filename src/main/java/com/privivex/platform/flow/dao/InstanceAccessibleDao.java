package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.InstanceAccessibleDto;
import com.privivex.platform.flow.entity.InstanceAccessible;

import java.util.List;
import java.util.Map;

/**
 * 流程阅读人信息表Dao接口
 */
public interface InstanceAccessibleDao extends BaseDao<String, InstanceAccessible> {

	/**
	 * 根据流程实例Id删除实际的流程阅读人列表
	 * 
	 * @param id
	 */
	public void deleteByInstanceId(String id);
	
	/**
	 * 根据条件批量删除流程实例中的阅读人员类型权限
	 * @param para
	 */
	public void deleteReaderDataByParamMap(Map<String, Object> para);
	
	/**
	 * 查询流程实例中已存在的流程阅读人员列表
	 * @param para
	 * @return
	 */
	public List<InstanceAccessibleDto> queryInstanceReaderList(Map<String, Object> para);

}
