/*
 * Spring service for InstanceCollection records keyed by String ids; it declares no methods, so
 * its operations are those of BaseServiceImpl, plus an injected InstanceCollectionDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceCollectionDao;
import com.privivex.platform.flow.entity.InstanceCollection;
import com.privivex.platform.flow.service.InstanceCollectionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceCollectionServiceImpl extends BaseServiceImpl<String,InstanceCollection> implements InstanceCollectionService{

    @Autowired
    private InstanceCollectionDao instanceCollectionDao;

}
