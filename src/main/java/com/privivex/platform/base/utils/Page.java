/*
 * One page of query rows plus the unpaged total count, both filled by getPage in BaseDaoImpl.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private long total;

	private List<T> list;

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
