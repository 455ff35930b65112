package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.ApproveTypeDto;
import com.privivex.platform.flow.entity.ApproveType;

/**
 * Each approve type carries its own operation data. Reads and updates go through the type, and
 * resetBasicTypeData works from the given DTO.
 */
public interface ApproveTypeService extends BaseService<String, ApproveType> {

    /**
     * 查询审批类型及操作数据
     *
     * @param id
     * @return
     */
    ApproveTypeDto getApproveTypeAndOperationData(String id);

    /**
     * 更新审批类型及相关信息
     *
     * @param approveTypeDto
     * @return
     * @throws Exception
     */
    int updateApproveTypeAndOperationData(ApproveTypeDto approveTypeDto) throws Exception;

    /**
     * 重置默认数据
     *
     * @param approveTypeDto
     * @return
     * @throws Exception
     */
    int resetBasicTypeData(ApproveTypeDto approveTypeDto) throws Exception;

}
