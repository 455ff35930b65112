package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceAc;

import java.util.Map;

/**
 * 流程实例活动信息Dao接口
 */
public interface InstanceAcDao extends BaseDao<String, InstanceAc> {

	/**
	 * 设置信息为已读等状态
	 * @param status
	 * @param ids
	 * @return 成功true 失败false
	 */
	public boolean setStatus(String status, String ids);
	
	/**
	 * 验证环节code的唯一性
	 * @param map
	 * @return 重复条数
	 * @throws Exception
	 */
	public Integer checkCode(Map<String, String> map) throws Exception;
}
