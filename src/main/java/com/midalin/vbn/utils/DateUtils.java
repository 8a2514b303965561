/*
 * Converts between server times, sent as millisecond strings, and display or picker text. Birthday
 * strings are also turned into a Date and an age. Every formatter is created per call with
 * Locale.CHINA, so no SimpleDateFormat is shared between threads.
 */
package com.midalin.vbn.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换：服务器的时间是毫秒数的字符串
 */
public class DateUtils {

	/**
	 * 毫秒数 → "yyyy年MM月dd日 HH:mm"（试镜、offer 的约定时间）；不是数字时返回 ""
	 */
	public static String getStrTime(String millis) {
		return format(millis, "yyyy年MM月dd日 HH:mm");
	}

	/**
	 * 毫秒数 → "yyyy-MM-dd HH:mm"（消息、记录的时间）；不是数字时返回 ""
	 */
	public static String getStrTime1(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	/**
	 * 时间选择器的 "年-月-日  时:分"（如 "2017-3-8  09:5"）→ 毫秒数的字符串；格式不对时返回 ""
	 */
	public static String getTime(String time) {
		try {
			// Two spaces between date and time must match the picker's text. Lenient parsing
			// accepts fields without leading zeros, such as "3" for the month.
			Date date = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA).parse(time);
			return String.valueOf(date.getTime());
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * 生日 "yyyy-MM-dd" → Date（老版本界面用）；格式不对时返回当前时间
	 */
	public static Date getDateToTimeStr(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return new Date();
		} catch (NullPointerException e) {
			return new Date();
		}
	}

	/**
	 * 生日 "yyyy-MM-dd" → 周岁（老版本界面用）；格式不对时返回 0
	 */
	public static int getAgeByBirthday(String birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(getDateToTimeStr(birthday));
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Subtracts a year while this year's birthday has not come yet. Born on day 20 of month 5
		// and checked on day 19 of month 5, the age is one less than the year difference.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		// A future date would give a negative age, so it is clamped to 0. An unparseable birthday
		// becomes now and also gives 0.
		return Math.max(age, 0);
	}

	private static String format(String millis, String pattern) {
		// Only an optional minus sign and digits are accepted, after trimming; anything else gives
		// "".
		if (millis == null || !millis.trim().matches("-?\\d+")) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
	}
}
