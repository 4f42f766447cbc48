/*
 * Wraps a remote call's outcome: a state code, message, cause and typed payload, with success
 * meaning the state is 200.
 */
package com.lc.ibps.cloud.entity;

/**
 * <pre>
 * 描述：远程服务的返回结果，状态200为成功
 * </pre>
 */
public class APIResult<T> {

	public static final int SUCCESS = 200;

	/**
	 * Starts at SUCCESS, so a result whose state is never set reads as successful.
	 */
	private int state = SUCCESS;

	private String message;

	private String cause;

	private T data;

	public boolean isSuccess() {
		return state == SUCCESS;
	}

	/**
	 * State has no getter; callers read it only through isSuccess.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
