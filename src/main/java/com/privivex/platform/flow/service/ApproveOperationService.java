package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.entity.ApproveOperation;

import java.util.List;

/**
 * Operations belong to an approve type: listing, pseudo-deleting and default-role lookups all take
 * the type id. The delete receives all ids in one String.
 */
public interface ApproveOperationService extends BaseService<String, ApproveOperation> {

    /**
     * 根据 审批类型ID查询 关联的操作列表
     * @param approveTypeId
     * @return
     */
    List<ApproveOperationDto> queryObjectListByApproveId (String approveTypeId);

    /**
     * 根据  根据传递的审批类型ID集合 伪删除 审批操作数据
     * @param approveTypeIds
     * @return
     */
    int deletePseudoAllObjectByApproveTypeIds(String approveTypeIds);

    /**
     * 查询缺省的审批角色操作列表
     * @param approveTypeId
     * @param approveRole
     * @return
     */
    List<ApproveOperationDto> queryListByApproveRoleCode(String approveTypeId, String approveRole);
}
