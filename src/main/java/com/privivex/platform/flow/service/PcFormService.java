package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.PcForm;

/**
 * PC端表单服务
 */
public interface PcFormService extends BaseService<String, PcForm> {

}
