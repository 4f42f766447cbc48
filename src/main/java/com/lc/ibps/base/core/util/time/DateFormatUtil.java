/*
 * Formats a date as local date-time text.
 */
package com.lc.ibps.base.core.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 *
 */
public class DateFormatUtil {

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date date) {
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe; a
		// null date throws.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
