/*
 * Generates unique string ids with Hutool's snowflake generator.
 */
package com.lc.ibps.base.framework.id;

import cn.hutool.core.util.IdUtil;

/**
 * 唯一ID
 *
 */
public class UniqueIdUtil {

	public static String getId() {
		return IdUtil.getSnowflakeNextIdStr();
	}
}
