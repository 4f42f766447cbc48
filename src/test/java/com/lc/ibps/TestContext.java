package com.lc.ibps;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.config.AppConfig;

import java.util.UUID;

/**
 * The program's own context, started once for all tests on in-memory databases (the default one
 * and the data source alias tenant1).
 */
public class TestContext {

	public static final String TENANT1_URL = "jdbc:h2:mem:tenant1;DB_CLOSE_DELAY=-1";

	public static synchronized <T> T bean(Class<T> cls) {
		if (AppUtil.getApplicationContext() == null) {
			System.setProperty("db.url", "jdbc:h2:mem:ibps;DB_CLOSE_DELAY=-1");
			System.setProperty("datasource.aliases", "tenant1");
			System.setProperty("datasource.tenant1.url", TENANT1_URL);
			System.setProperty("datasource.tenant1.username", "sa");
			AppUtil.start(AppConfig.class);
		}
		return AppUtil.getBean(cls);
	}

	public static String id() {
		return UUID.randomUUID().toString();
	}
}
