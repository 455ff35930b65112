/*
 * Builds keys by removing the four hyphens from a random UUID's string form.
 */
package com.privivex.platform.base.utils;

import java.util.UUID;

/**
 * 主键生成
 */
public class IDGenerator {

	/**
	 * @return 32 位 UUID
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
