package com.privivex.platform.base.dao;

import java.util.List;
import java.util.Map;

import com.privivex.platform.base.utils.Page;

/**
 * 通用 Dao：实体的增删改查，以及按语句 id 执行更新
 *
 * @param <K> 主键类型
 * @param <E> 实体类型
 */
public interface BaseDao<K, E> {

	int save(E entity);

	/**
	 * 按主键更新，值为 null 的属性不更新
	 */
	int update(E entity);

	/**
	 * 执行 mapper 中的命名语句
	 * @param statementId 语句的完整 id（命名空间.id）
	 */
	int update(String statementId, Map<String, Object> param);

	E getObjectById(K id);

	/**
	 * 按给定的键（实体属性名）等值查询；param 可为 null
	 */
	List<E> queryList(Map<String, Object> param);

	Page<E> getPage(Map<String, Object> param, Integer start, Integer limit);

	int deleteObjectById(K id);

	int deleteAllObjectByIds(List<K> ids);

	int deletePseudoObjectById(K id);

	int deletePseudoAllObjectByIds(List<K> ids);
}
