/*
 * Spring service for InstanceCs records with String ids, whose operations all come from
 * BaseServiceImpl; it declares no methods of its own beyond holding an injected InstanceCsDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceCsDao;
import com.privivex.platform.flow.entity.InstanceCs;
import com.privivex.platform.flow.service.InstanceCsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceCsServiceImpl extends BaseServiceImpl<String,InstanceCs>  implements InstanceCsService{

    @Autowired
    private InstanceCsDao instanceCsDao;

}
