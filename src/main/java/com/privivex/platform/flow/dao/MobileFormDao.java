package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.MobileFormDto;
import com.privivex.platform.flow.entity.MobileForm;

import java.util.List;

/**
 * 移动端表单Dao接口
 */
public interface MobileFormDao extends BaseDao<String, MobileForm> {


	/**
	 * 条件查询当前版本的移动端表单信息集合
	 * @param flId
	 * @param logicStatus
	 * @return
	 */
	public List<MobileFormDto> queryMobileFormBy(String flId, String logicStatus);

	
}
