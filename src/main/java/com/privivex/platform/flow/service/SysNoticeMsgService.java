/*
 * Declares the message-centre operations over SysNoticeMsg rows: status-filtered lists and
 * statistics read with parameter maps, status changes for one message or many, paging, creating
 * flow messages, and saving with notification. Messages built by newFlowMsg are then stored by
 * saveAndNotifyOthers or its batch form. InstanceServiceImpl does this for overdue reminders and
 * pass-and-read.
 */
package com.privivex.platform.flow.service;

import java.util.List;
import java.util.Map;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dto.SysNoticeMsgDto;
import com.privivex.platform.flow.dto.SysNoticeMsgStatDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.SysNoticeMsg;

/**
 * 消息推送信息（消息中心）服务：待办 DB、待阅 DY、已办 YB、已阅 YY
 */
public interface SysNoticeMsgService extends BaseService<String, SysNoticeMsg> {

	List<SysNoticeMsgDto> queryTwoSumData(Map<String, String> paramMap);

	List<SysNoticeMsg> queryHaveDoneList(Map<String, String> paramMap);

	/**
	 * 把消息置为给定的状态（如 YB），并记下处理时间
	 */
	boolean completeMessage(String msgId, String status);

	boolean setMessageOpened(String messageId);

	List<SysNoticeMsg> queryDBDYList(Map<String, String> paramMap);

	/**
	 * @param paramMap newStatus、oldStatus、instanceIdText，userId 为逗号分隔的多个人员
	 */
	int updateStatusOfNoticeMsg(Map<String, Object> paramMap) throws Exception;

	List<SysNoticeMsg> searchDataByKeyword(Map<String, String> paramMap);

	/**
	 * InstanceServiceImpl calls this with type "DY", a desktop URL and a mobile page, then saves
	 * the result itself through saveAndNotifyOthers.
	 */
	SysNoticeMsg newFlowMsg(UserDto user, String msgType, String msgTitle, String url, String mobileUrl, String mobileParam);

	int deleteOpTypeDataByParamMap(Map<String, Object> paramMap);

	Page pageQueryByParamMap(Map<String, Object> map, Integer start, Integer limit) throws Exception;

	int updateStatusOfNoticeMsgByCurrentUser(Map<String, Object> paramMap);

	/**
	 * 保存消息；待办、待阅消息同时推送到 IM
	 */
	void saveAndNotifyOthers(SysNoticeMsg msg) throws Exception;

	void batchSaveAndNotifyOthers(List<SysNoticeMsg> messages) throws Exception;

	SysNoticeMsgDto queryTotalStatData(Map<String, String> paramMap);

	SysNoticeMsgStatDto queryFirstTypeStatData(Map<String, String> map);
}
