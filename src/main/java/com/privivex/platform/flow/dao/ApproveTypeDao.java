package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.ApproveType;

/**
 * 流程操作权限类型管理Dao接口
 */
public interface ApproveTypeDao extends BaseDao<String, ApproveType> {

	/**
	 * 重置审批主表数据
	 * @return
	 */
	public int resetApproveTypeData();
	
	/**
	 * 重置审批从表数据
	 * @return
	 */
	public int resetOperationTypeData();
	
	/**
	 * 物理删除所有权限数据
	 * @return
	 */
	public int deleteAllMapDataByDelflag();
}
