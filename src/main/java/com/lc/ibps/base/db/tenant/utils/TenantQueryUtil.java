/*
 * Reads tenant rows from IBPS_TENANT through the context's JdbcTemplate, aliasing the columns to
 * id, name and status.
 */
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * 描述：租户查询
 * </pre>
 */
public class TenantQueryUtil {

	private static final String SELECT = "SELECT ID_ AS id, NAME_ AS name, STATUS_ AS status FROM IBPS_TENANT";

	/**
	 * 审核通过的租户
	 */
	@SuppressWarnings("rawtypes")
	public static List<Map> findAllPassed() {
		// The result is copied into a new list; when no tenant has passed status, the list is
		// empty.
		return new ArrayList<Map>(AppUtil.getBean(JdbcTemplate.class).queryForList(SELECT + " WHERE STATUS_ = ?", "passed"));
	}

	public static Map<String, Object> get(String tenantId) {
		// queryForMap expects exactly one row, so an unknown id throws instead of returning null.
		return AppUtil.getBean(JdbcTemplate.class).queryForMap(SELECT + " WHERE ID_ = ?", tenantId);
	}
}
