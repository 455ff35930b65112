/*
 * Queries and updates push-notice messages through statements in the SysNoticeMsg namespace.
 * Several methods pass a caller's map straight to a select, an update or a delete.
 * pageQueryByParamMap runs a count statement first and then a row statement with the same map, so
 * the two statements must apply the same filters for the total to match the rows.
 */
package com.privivex.platform.flow.dao.impl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Repository;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dao.SysNoticeMsgDao;
import com.privivex.platform.flow.dto.SysNoticeMsgDto;
import com.privivex.platform.flow.dto.SysNoticeMsgStatDto;
import com.privivex.platform.flow.entity.SysNoticeMsg;

/**
 * 消息推送信息数据操作访问实现类
 */
@Repository
public class SysNoticeMsgDaoImpl extends BaseDaoImpl<String, SysNoticeMsg> implements SysNoticeMsgDao {
	/**bean*sqlXML id**/
	private static final String SQLXMLID_BEAN = SysNoticeMsg.class.getName();

	@Override
	public List<SysNoticeMsgDto> queryTwoSumData(Map<String, String> paramMap) {
		// Rows come back as SysNoticeMsgDto, and the map's values are Strings only.
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryTwoSumData", paramMap);
	}

	@Override
	public List<SysNoticeMsgDto> queryMsgDto24Hours(Map<String, String> paramMap) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryMsgDto24Hours", paramMap);
	}

	@Override
	public SysNoticeMsgStatDto queryFirstTypeStatData(Map<String, String> paramMap) {
		// selectOne yields null when the statistics select returns no row, and MyBatis throws when
		// it returns more than one.
		return getSqlSession().selectOne(SQLXMLID_BEAN + ".queryFirstTypeStatData", paramMap);
	}

	@Override
	public List<SysNoticeMsg> queryHaveDoneList(Map<String, String> paramMap) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryHaveDoneList", paramMap);
	}

	@Override
	public List<SysNoticeMsg> queryDBDYList(Map<String, String> paramMap) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".queryDBDYList", paramMap);
	}

	@Override
	public List<SysNoticeMsg> searchDataByKeyword(Map<String, String> paramMap) {
		return getSqlSession().selectList(SQLXMLID_BEAN + ".searchDataByKeyword", paramMap);
	}

	@Override
	public int setMessageOpened(String messageId) {
		// The message id is the only parameter, and the returned count is 0 when no message has
		// that id.
		return getSqlSession().update(SQLXMLID_BEAN + ".setMessageOpened", messageId);
	}

	@Override
	public int updateStatusOfNoticeMsg(Map<String, Object> paramMap) {
		return getSqlSession().update(SQLXMLID_BEAN + ".updateStatusOfNoticeMsg", paramMap);
	}

	@Override
	public int deleteOpTypeDataByParamMap(Map<String, Object> paramMap) {
		// Returns the number of deleted rows, as the MyBatis delete call reports it.
		return getSqlSession().delete(SQLXMLID_BEAN + ".deleteOpTypeDataByParamMap", paramMap);
	}

	@Override
	public int updateStatusOfNoticeMsgByCurrentUser(Map<String, Object> paramMap) {
		// Uses the same map shape as updateStatusOfNoticeMsg, but runs a separate statement whose
		// conditions come from the map.
		return getSqlSession().update(SQLXMLID_BEAN + ".updateStatusOfNoticeMsgByCurrentUser", paramMap);
	}

	@Override
	public Page pageQueryByParamMap(Map<String, Object> map, Integer start, Integer limit) {
		Page<SysNoticeMsg> page = new Page<SysNoticeMsg>();
		// The count statement receives the same map as the row statement below, so a total that
		// disagrees with the rows means the two mapped queries filter differently.
		Long total = getSqlSession().selectOne(SQLXMLID_BEAN + ".pageQueryByParamMapCount", map);
		page.setTotal(total);
		// If either bound is null, all matching rows are returned. Otherwise, for example, start
		// 20 and limit 10 make MyBatis skip 20 rows and return at most 10, which are rows 21 to
		// 30.
		RowBounds bounds = start == null || limit == null ? RowBounds.DEFAULT : new RowBounds(start, limit);
		page.setList(getSqlSession().<SysNoticeMsg>selectList(SQLXMLID_BEAN + ".pageQueryByParamMap", map, bounds));
		return page;
	}
}
