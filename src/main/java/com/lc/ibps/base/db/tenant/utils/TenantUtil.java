/*
 * Reads tenant switches from the Spring environment and looks up each tenant's data source alias
 * per provider in IBPS_TENANT_DS.
 */
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

import java.util.List;

import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * 描述：租户设置（application.properties的tenant.*）
 * </pre>
 */
public class TenantUtil {

	private static Environment env() {
		return AppUtil.getApplicationContext().getEnvironment();
	}

	public static boolean isTenantEnabled() {
		// Defaults to false when tenant.enabled is absent.
		return env().getProperty("tenant.enabled", Boolean.class, false);
	}

	public static String getProviderId() {
		// Null when tenant.provider.id is not set.
		return env().getProperty("tenant.provider.id");
	}

	public static class TenantSchemaUtil {

		/**
		 * 租户在提供者下的数据源别名，没有时为null
		 * @param tenantId
		 * @param providerId
		 */
		public static String getRealDsAlias(String tenantId, String providerId) {
			List<String> aliases = AppUtil.getBean(JdbcTemplate.class).queryForList(
					"SELECT DS_ALIAS_ FROM IBPS_TENANT_DS WHERE TENANT_ID_ = ? AND PROVIDER_ID_ = ?", String.class,
					tenantId, providerId);
			// When several rows match, only the first alias is used; when no row matches, the
			// result is null.
			return aliases.isEmpty() ? null : aliases.get(0);
		}
	}
}
