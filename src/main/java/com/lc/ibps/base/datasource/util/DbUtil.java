/*
 * Reports the current thread's database type, falling back to h2 when none was set.
 */
package com.lc.ibps.base.datasource.util;

import com.lc.ibps.base.datasource.dynamic.DbContextHolder;

/**
 * 数据库工具类
 *
 */
public class DbUtil {

	/**
	 * 当前线程的数据库类型，未设置时为h2
	 */
	public static String getCurDBtype() {
		return DbContextHolder.getDbType() == null ? "h2" : DbContextHolder.getDbType();
	}
}
