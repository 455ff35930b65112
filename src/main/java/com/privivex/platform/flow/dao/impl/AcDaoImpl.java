/*
 * Spring repository for Ac entities keyed by String; it declares nothing, so every operation comes
 * from BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.AcDao;
import com.privivex.platform.flow.entity.Ac;

import org.springframework.stereotype.Repository;

@Repository
public class AcDaoImpl extends BaseDaoImpl<String, Ac> implements AcDao {


}
