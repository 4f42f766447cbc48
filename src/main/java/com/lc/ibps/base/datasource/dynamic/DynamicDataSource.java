/*
 * Routing data source that chooses its target for each connection request from the current
 * thread's alias.
 */
package com.lc.ibps.base.datasource.dynamic;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * <pre>
 * 描述：按当前线程的数据源别名（DbContextHolder）路由的数据源
 * </pre>
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		// Never null, because threads with no alias give the default alias.
		return DbContextHolder.getDataSource();
	}
}
