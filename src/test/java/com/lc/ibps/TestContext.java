package com.lc.ibps;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.config.AppConfig;

import java.util.UUID;

/**
 * The program's own context, started once for all tests on an in-memory database.
 */
public class TestContext {

	public static synchronized <T> T bean(Class<T> cls) {
		if (AppUtil.getApplicationContext() == null) {
			System.setProperty("db.url", "jdbc:h2:mem:ibps;DB_CLOSE_DELAY=-1");
			AppUtil.start(AppConfig.class);
		}
		return AppUtil.getBean(cls);
	}

	public static String id() {
		return UUID.randomUUID().toString();
	}
}
