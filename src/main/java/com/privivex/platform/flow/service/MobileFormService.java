/*
 * Service for MobileForm entities keyed by String, adding one lookup by two ids.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.MobileFormDto;
import com.privivex.platform.flow.entity.MobileForm;

import java.util.List;

public interface MobileFormService extends BaseService<String, MobileForm> {

    /**
     * Both ids are required together; the result is a DTO list.
     */
    List<MobileFormDto> queryMobileFormBy(String fiId, String fdId);
}
