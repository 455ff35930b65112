package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.OperationTypeDto;
import com.privivex.platform.flow.entity.OperationType;

import java.util.List;

/**
 * 操作类型服务
 */
public interface OperationTypeService extends BaseService<String, OperationType> {

    /**
     * 查询所有未删除的操作类型
     */
    List<OperationTypeDto> queryAllObjectDtoList();
}
