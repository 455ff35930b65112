/*
 * Service contract mirroring BaseDao but without the update by statement id, so callers never name
 * mapper statements.
 */
package com.privivex.platform.base.service;

import java.util.List;
import java.util.Map;

import com.privivex.platform.base.utils.Page;

/**
 * 通用服务
 *
 * @param <K> 主键类型
 * @param <E> 实体类型
 */
public interface BaseService<K, E> {

	int save(E entity);

	int update(E entity);

	E getObjectById(K id);

	List<E> queryList(Map<String, Object> param);

	Page<E> getPage(Map<String, Object> param, Integer start, Integer limit);

	int deleteObjectById(K id);

	int deleteAllObjectByIds(List<K> ids);

	int deletePseudoObjectById(K id);

	int deletePseudoAllObjectByIds(List<K> ids);
}
