package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.InstanceCollection;

/**
 * 流程实例集合信息Dao接口
 */
public interface InstanceCollectionDao extends BaseDao<String, InstanceCollection> {


}
