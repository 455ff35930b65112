/*
 * Service for Ac entities keyed by String, adding nothing to the base service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.Ac;

public interface AcService extends BaseService<String, Ac> {

}
