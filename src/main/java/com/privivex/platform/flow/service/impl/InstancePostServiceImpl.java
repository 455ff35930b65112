package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.entity.InstancePost;
import com.privivex.platform.flow.service.InstancePostService;

import org.springframework.stereotype.Service;

/**
 * InstancePost operations come entirely from BaseServiceImpl.
 */
@Service
public class InstancePostServiceImpl extends BaseServiceImpl<String, InstancePost> implements InstancePostService {

}
