/*
 * Spring repository for InstanceCollection entities keyed by String; it adds no methods and relies
 * entirely on BaseDaoImpl for data access.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceCollectionDao;
import com.privivex.platform.flow.entity.InstanceCollection;

import org.springframework.stereotype.Repository;

@Repository
public class InstanceCollectionDaoImpl extends BaseDaoImpl<String, InstanceCollection> implements InstanceCollectionDao{

}
