/*
 * Formats a Date as yyyy-MM-dd HH:mm text, with a fresh formatter per call.
 */
package com.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
	/**
	 * 发布时间的显示格式
	 */
	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
	}
}
