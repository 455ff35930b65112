/*
 * Manages the reader scope of a flow through statements in the Participant namespace: it deletes
 * by flow id, by an entity used as a condition or by a map, lists readers as ParticipantDto and
 * replaces a participant. Only the replace method reports how many rows it changed.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.ParticipantDao;
import com.privivex.platform.flow.dto.ParticipantDto;
import com.privivex.platform.flow.entity.Participant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 流程阅读人范围
 */
@Repository
public class ParticipantDaoImpl extends BaseDaoImpl<String, Participant> implements ParticipantDao {

	/**
	 * No trailing dot, so each statement id is NS + ".name".
	 */
	private static final String NS = Participant.class.getName();

	@Override
	public void deleteReaderDataByFlId(String flId) {
		// The flow id is wrapped in a map under "flId" rather than passed bare, so the mapper
		// reads it by that key name.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("flId", flId);
		getSqlSession().delete(NS + ".deleteReaderDataByFlId", params);
	}

	@Override
	public void deleteReaderDataByReader(Participant condition) {
		// The Participant acts as a condition object: its non-key properties can narrow which
		// reader rows are deleted.
		getSqlSession().delete(NS + ".deleteReaderDataByReader", condition);
	}

	@Override
	public List<ParticipantDto> queryFlowReaderList(Map<String, Object> para) {
		return getSqlSession().selectList(NS + ".queryFlowReaderList", para);
	}

	@Override
	public void deleteReaderDataByParamMap(Map<String, Object> para) {
		getSqlSession().delete(NS + ".deleteReaderDataByParamMap", para);
	}

	/**
	 * Runs as an update and returns the affected-row count, so 0 tells the caller that no
	 * participant row matched the DTO.
	 */
	@Override
	public int replaceFlowParticipant(ParticipantDto reader) {
		return getSqlSession().update(NS + ".replaceFlowParticipant", reader);
	}
}
