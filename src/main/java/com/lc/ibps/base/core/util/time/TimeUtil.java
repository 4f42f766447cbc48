package com.lc.ibps.base.core.util.time;

import java.util.Calendar;

/**
 * 时间工具类
 *
 */
public class TimeUtil {

	/**
	 * 时间加上一段时长
	 * @param field Calendar的字段，如Calendar.MINUTE
	 * @param amount 时长
	 * @param time 毫秒
	 * @return 毫秒
	 */
	public static long getNextTime(int field, int amount, long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.add(field, amount);
		return calendar.getTimeInMillis();
	}
}
