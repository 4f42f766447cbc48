package com.lc.ibps.base.framework.validation.handler;

import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;

/**
 * <pre>
 * 描述：处理器校验工具
 * </pre>
 */
public class HandlerValidationUtil {

	/**
	 * 唯一处理校验：同组的键被另一持有者占用时校验有错误，直到其释放（分布式下只执行一次）
	 * @param handler 被保护的处理，用于错误信息
	 * @param group 键所属的组
	 * @param holder 持有者，为null时每个校验器是独立的持有者
	 * @param message 错误信息，为null时用默认信息
	 */
	public static IHandlerValidator<UniqueHandlerValidation> createUniqueHandlerValidator2(String handler, String group,
			String holder, String message) {
		return new UniqueHandlerValidation(group, holder == null ? UniqueIdUtil.getId() : holder,
				message == null ? handler + " is being handled by another holder" : message);
	}

	/**
	 * 处理结束后释放，校验器为null时不处理
	 * @param validator
	 */
	public static void processAfterInvoke(IHandlerValidator<?> validator) {
		if (validator != null) {
			validator.release();
		}
	}
}
