package com.privivex.platform.flow.dao;

import java.util.List;
import java.util.Map;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.SysNoticeMsgDto;
import com.privivex.platform.flow.dto.SysNoticeMsgStatDto;
import com.privivex.platform.flow.entity.SysNoticeMsg;

/**
 * 消息推送信息Dao接口
 */
public interface SysNoticeMsgDao extends BaseDao<String, SysNoticeMsg> {

	/**
	 * 待办数、待阅数（总是一行）
	 * @param paramMap userId
	 */
	List<SysNoticeMsgDto> queryTwoSumData(Map<String, String> paramMap);

	/**
	 * 24小时内收到的待办
	 * @param paramMap userId
	 */
	List<SysNoticeMsgDto> queryMsgDto24Hours(Map<String, String> paramMap);

	/**
	 * @param paramMap userId，firstType
	 */
	SysNoticeMsgStatDto queryFirstTypeStatData(Map<String, String> paramMap);

	/**
	 * @param paramMap userId，appCode
	 */
	List<SysNoticeMsg> queryHaveDoneList(Map<String, String> paramMap);

	/**
	 * @param paramMap userId，appCode
	 */
	List<SysNoticeMsg> queryDBDYList(Map<String, String> paramMap);

	/**
	 * @param paramMap userId，keyword
	 */
	List<SysNoticeMsg> searchDataByKeyword(Map<String, String> paramMap);

	int setMessageOpened(String messageId);

	/**
	 * @param paramMap newStatus，oldStatus，instanceIdText，userId(String[])
	 */
	int updateStatusOfNoticeMsg(Map<String, Object> paramMap);

	/**
	 * @param paramMap instanceIdText，composeOpTypes(String[])，currentUserId 或 userId(String[])
	 */
	int deleteOpTypeDataByParamMap(Map<String, Object> paramMap);

	/**
	 * @param paramMap instanceIdText，newStatus，oldStatus，userId
	 */
	int updateStatusOfNoticeMsgByCurrentUser(Map<String, Object> paramMap);

	/**
	 * @param map userId，opType，appCode
	 */
	Page pageQueryByParamMap(Map<String, Object> map, Integer start, Integer limit);
}
