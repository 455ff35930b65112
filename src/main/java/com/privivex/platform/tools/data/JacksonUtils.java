/*
 * Wraps one shared Jackson ObjectMapper. It writes objects as JSON and reads JSON back, either
 * into a class or into a generic type built from a collection class and its element classes. Each
 * IOException becomes an IllegalArgumentException that carries its message.
 */
package com.privivex.platform.tools.data;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json 与对象互转，失败时抛出非受检异常
 */
public class JacksonUtils {

	/**
	 * Unknown JSON fields are ignored rather than failing, so answers with extra fields still map
	 * onto the target class.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String toJson(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return MAPPER.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * 集合类型，如 fromJson(json, ArrayList.class, X.class)
	 */
	public static <T> T fromJson(String json, Class<?> collectionClass, Class<?>... elementClasses) {
		try {
			JavaType type = MAPPER.getTypeFactory().constructParametricType(collectionClass, elementClasses);
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
