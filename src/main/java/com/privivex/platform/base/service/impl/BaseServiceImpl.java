/*
 * Passes every BaseService call unchanged to the injected BaseDao, so default filling, empty-list
 * handling and paging behave exactly as in BaseDaoImpl.
 */
package com.privivex.platform.base.service.impl;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.base.utils.Page;

/**
 * 通用服务实现，按泛型注入对应实体的 Dao
 */
public abstract class BaseServiceImpl<K, E> implements BaseService<K, E> {

	/**
	 * Spring matches this field by its generic types, so each concrete service needs exactly one
	 * DAO bean with the same K and E, or injection fails.
	 */
	@Autowired
	protected BaseDao<K, E> baseDao;

	@Override
	public int save(E entity) {
		return baseDao.save(entity);
	}

	@Override
	public int update(E entity) {
		return baseDao.update(entity);
	}

	@Override
	public E getObjectById(K id) {
		return baseDao.getObjectById(id);
	}

	@Override
	public List<E> queryList(Map<String, Object> param) {
		return baseDao.queryList(param);
	}

	@Override
	public Page<E> getPage(Map<String, Object> param, Integer start, Integer limit) {
		return baseDao.getPage(param, start, limit);
	}

	@Override
	public int deleteObjectById(K id) {
		return baseDao.deleteObjectById(id);
	}

	@Override
	public int deleteAllObjectByIds(List<K> ids) {
		return baseDao.deleteAllObjectByIds(ids);
	}

	@Override
	public int deletePseudoObjectById(K id) {
		return baseDao.deletePseudoObjectById(id);
	}

	@Override
	public int deletePseudoAllObjectByIds(List<K> ids) {
		return baseDao.deletePseudoAllObjectByIds(ids);
	}
}
