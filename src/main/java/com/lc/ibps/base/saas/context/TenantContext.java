/*
 * Keeps a per-thread forced tenant object and reports the thread's own data source alias.
 */
package com.lc.ibps.base.saas.context;

import com.lc.ibps.base.datasource.dynamic.DbContextHolder;

/**
 * <pre>
 * 描述：当前线程的租户
 * </pre>
 */
public class TenantContext {

	private static final ThreadLocal<Object> FORCE_TENANT = new ThreadLocal<Object>();

	/**
	 * 强制当前线程使用的租户
	 * @param tenant
	 */
	public static void forceTenantObject(Object tenant) {
		FORCE_TENANT.set(tenant);
	}

	public static void clearForceTenantObject() {
		// remove drops the thread's entry entirely instead of storing null.
		FORCE_TENANT.remove();
	}

	/**
	 * 当前线程自身的数据源别名（默认数据源），不随强制的租户改变
	 */
	public static String getTenantDsAlias() {
		// Always the default alias, whatever alias DbContextHolder currently holds for this
		// thread.
		return DbContextHolder.DEFAULT_DATASOURCE;
	}
}
