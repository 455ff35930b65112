/*
 * Service over Instance entities keyed by String, adding one lookup that returns a
 * MobileApproveDto.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.MobileApproveDto;
import com.privivex.platform.flow.entity.Instance;

import java.util.Map;

public interface MobileApproveService extends BaseService<String, Instance> {

    /**
     * Same signature as InstanceService.queryMobileApproveByParamMap, except this one declares
     * Exception.
     */
    MobileApproveDto queryMobileApproveByParamMap(Map<String, Object> param) throws Exception;
}
