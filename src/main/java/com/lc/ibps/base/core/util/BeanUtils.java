/*
 * Emptiness checks that cover strings, collections, maps and arrays.
 */
package com.lc.ibps.base.core.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象工具类
 *
 */
public class BeanUtils {

	/**
	 * 对象为null、空白字符串、空集合、空Map或空数组时为空
	 * @param o
	 */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof String) {
			// Whitespace-only strings count as empty; for example, "  " gives true.
			return ((String) o).trim().isEmpty();
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		if (o.getClass().isArray()) {
			return Array.getLength(o) == 0;
		}
		// Any other non-null object, such as a number or an arbitrary bean, is never empty.
		return false;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
