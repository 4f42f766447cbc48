/*
 * Unchecked exception for business errors, built either from a message or by wrapping a cause.
 */
package com.lc.ibps.base.core.exception;

/**
 * 业务异常
 *
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}
}
