package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.Step;

import java.util.List;

/**
 * 流程步骤Dao接口
 */
public interface StepDao extends BaseDao<String, Step> {
	
	/**
	 * 检查变量是否在后续环节或步骤被使用
	 * @param stepId
	 * @param varCode
	 * @return 被哪些环节使用 环节集合 ID +  ：  + 名称
	 */
	public List<String> bizVarBeUsedInFlow(String stepId, String varCode);

}
