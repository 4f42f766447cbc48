/*
 * Holds one static Spring context so that code outside the container can look up beans by type.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * <pre>
 * 描述：程序上下文，启动后（以及启动过程中构造的bean）可按类型取bean
 * </pre>
 */
public class AppUtil {

	private static ApplicationContext context;

	/**
	 * 按配置类构建并启动上下文；启动前即登记，所以构造中的bean也能取bean
	 * @param configClasses
	 */
	public static ApplicationContext start(Class<?>... configClasses) {
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
		// The context is stored before refresh so that beans created during startup can already
		// call getBean; calling start again replaces the held context.
		context = ctx;
		ctx.register(configClasses);
		ctx.refresh();
		return ctx;
	}

	public static ApplicationContext getApplicationContext() {
		return context;
	}

	public static <T> T getBean(Class<T> cls) {
		// Throws a NullPointerException if start has not yet been called.
		return context.getBean(cls);
	}
}
