/*
 * Operation-log DAO that adds deletes and list queries, all taking string-valued parameter maps,
 * to the generic CRUD inherited from BaseDao.
 */
package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.entity.InstanceOperateLog;

import java.util.List;
import java.util.Map;

/**
 * 流程实例操作日志Dao接口
 */
public interface InstanceOperateLogDao extends BaseDao<String, InstanceOperateLog> {

	public int deleteDataByParamMap(Map<String, String> paramMap);

	public int deleteOperateLogBySpecialAction(Map<String, String> paramMap);

	public List<InstanceOperateLog> queryLogListByParamMap(Map<String, String> paramMap);

	public List<InstanceDto> queryRelatedInstanceListByKeyword(Map<String, String> paramMap);

}
