/*
 * Null-tolerant string checks: empty means null or zero length, and blank also accepts whitespace
 * only.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Unlike isEmpty, this treats " " as blank even though it is not empty.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * str是否包含searchStr，任一为null时不包含
	 */
	public static boolean contains(String str, String searchStr) {
		return str != null && searchStr != null && str.contains(searchStr);
	}
}
