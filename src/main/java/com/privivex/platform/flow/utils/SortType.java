package com.privivex.platform.flow.utils;

/**
 * 树节点的排序操作，code 为请求中 sortType 的值
 */
public enum SortType {
	UP_ONE("1"), // 上移
	DOWN_ONE("2"), // 下移
	TO_TOP("3"), // 置顶
	TO_BOTTOM("4"); // 置底

	private final String code;

	SortType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
