/*
 * Accumulates error messages from a handler validation; hasError reports whether any were added.
 */
package com.lc.ibps.base.framework.validation.handler;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述：处理器校验的错误
 * </pre>
 */
public class HandlerValidationErrors {

	private final List<String> errors = new ArrayList<String>();

	public void addError(String error) {
		errors.add(error);
	}

	public boolean hasError() {
		return !errors.isEmpty();
	}
}
