package com.lc.ibps.base.framework.validation.handler;

/**
 * <pre>
 * 描述：处理器校验，T为校验的种类
 * </pre>
 */
public interface IHandlerValidator<T> {

	/**
	 * 校验各键，有错误时返回的结果hasError为true
	 * @param keys
	 */
	HandlerValidationErrors validate(String[] keys);

	/**
	 * 处理结束后释放校验占用的资源
	 */
	void release();
}
