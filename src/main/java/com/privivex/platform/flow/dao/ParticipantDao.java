package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.ParticipantDto;
import com.privivex.platform.flow.entity.Participant;

import java.util.List;
import java.util.Map;

/**
 * 流程阅读人范围信息Dao接口
 */
public interface ParticipantDao extends BaseDao<String, Participant> {

	/**
	 * 根据流程ID删除实际的流程阅读人列表
	 * 
	 * @param flId
	 */
	public void deleteReaderDataByFlId(String flId);
	
	/**
	 * 根据条件物理删除阅读人信息
	 * @param condition
	 */
	public void deleteReaderDataByReader(Participant condition);
	
	/**
	 * 查询流程中已存在的流程阅读人员列表
	 * @param para
	 * @return
	 */
	public List<ParticipantDto> queryFlowReaderList(Map<String, Object> para);
	
	/**
	 * 根据条件批量删除流程中的阅读人员类型权限
	 * @param para
	 */
	public void deleteReaderDataByParamMap(Map<String, Object> para);
	
	/**
	 * 主数据替换
	 * @param reader
	 * @return
	 */
	public int replaceFlowParticipant(ParticipantDto reader);

}
