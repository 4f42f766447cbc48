/*
 * Starts the Spring context, then runs the supervise job over and over on one scheduled thread.
 */
package com.lc.ibps.bpmn;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.config.AppConfig;
import com.lc.ibps.bpmn.job.SuperviseDomain;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * <pre>
 * 描述：程序的启动：构建上下文，按supervise.interval（秒）定时执行督办任务；一次执行失败只记日志，下次照常执行
 * </pre>
 */
public class BpmnApplication {

	private static final Logger logger = LoggerFactory.getLogger(BpmnApplication.class);

	public static void main(String[] args) {
		ConfigurableApplicationContext context = (ConfigurableApplicationContext) AppUtil.start(AppConfig.class);
		// Closes the context, and with it its beans, when the JVM exits.
		context.registerShutdownHook();
		// Seconds between the end of one run and the start of the next; defaults to 60.
		long interval = context.getEnvironment().getProperty("supervise.interval", Long.class, 60L);
		SuperviseDomain superviseDomain = context.getBean(SuperviseDomain.class);
		// With a fixed delay and an initial delay of 0, the first run starts at once and runs
		// never overlap.
		Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(() -> {
			try {
				superviseDomain.execute();
				logger.info("supervise job done");
			} catch (Exception e) {
				logger.error("supervise job failed", e);
			}
		}, 0, interval, TimeUnit.SECONDS);
	}
}
