/*
 * Per-thread routing state: the data source alias and database type that DynamicDataSource and
 * DbUtil read.
 */
package com.lc.ibps.base.datasource.dynamic;

/**
 * <pre>
 * 描述：当前线程使用的数据源别名和数据库类型；未设置时为默认数据源
 * </pre>
 */
public class DbContextHolder {

	public static final String DEFAULT_DATASOURCE = "dataSource_Default";

	/**
	 * Thread-local, so a switch affects only the calling thread and lasts on that thread until it
	 * is set again.
	 */
	private static final ThreadLocal<String> DATASOURCE = new ThreadLocal<String>();

	private static final ThreadLocal<String> DBTYPE = new ThreadLocal<String>();

	/**
	 * 把当前线程的数据库操作切换到别名的数据源
	 * @param alias
	 * @param dbType
	 */
	public static void setDataSource(String alias, String dbType) {
		DATASOURCE.set(alias);
		DBTYPE.set(dbType);
	}

	public static String getDataSource() {
		// A null alias falls back to the default key, so threads that never set an alias route to
		// the default source.
		return DATASOURCE.get() == null ? DEFAULT_DATASOURCE : DATASOURCE.get();
	}

	public static String getDbType() {
		return DBTYPE.get();
	}
}
