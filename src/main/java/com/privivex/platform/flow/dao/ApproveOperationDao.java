package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.entity.ApproveOperation;

import java.util.List;

/**
 * 流程操作类型集合Dao接口
 */
public interface ApproveOperationDao extends BaseDao<String, ApproveOperation> {

	/**
	 * 根据操作类型id删除所有操作权限类型和权限角色关联信息
	 * @return
	 */
	public int deletePseudoAllObjectByApproveTypeIds(String approveTypeIds);
	
	/**
	 * 根据角色编码与流程id查询角色拥有操作类型集合
	 * @param typeCode
	 * @param approveRole
	 * @return
	 */
	public List<ApproveOperationDto> queryListByApproveRoleCode(String typeCode, String approveRole);
}
