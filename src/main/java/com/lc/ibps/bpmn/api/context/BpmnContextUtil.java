/*
 * Per-thread process context map, created empty on first access.
 */
package com.lc.ibps.bpmn.api.context;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 描述：当前线程的流程上下文
 * </pre>
 */
public class BpmnContextUtil {

	private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

	/**
	 * 清除当前线程的流程上下文
	 */
	public static void cleanAll() {
		// Drops this thread's map, so the next access starts with a fresh empty one.
		CONTEXT.remove();
	}
}
