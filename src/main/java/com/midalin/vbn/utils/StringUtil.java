/*
 * String helpers: removing whitespace, reformatting server dates, and styling part of a text.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理：去空白、日期显示、部分文字换样式
 */
public class StringUtil {

	/**
	 * An instance is only needed for handleTextStyle, which is not static.
	 */
	private static StringUtil instance;

	/**
	 * \s already covers tab, CR and LF. The empty matches that \s* also produces remove nothing.
	 */
	private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

	public static StringUtil getInstance() {
		if (instance == null) {
			synchronized (StringUtil.class) {
				if (instance == null) {
					instance = new StringUtil();
				}
			}
		}
		return instance;
	}

	/** 去掉所有空格、制表符、回车、换行；null 返回 "" */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Matcher m = BLANK.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 服务器日期（以 yyyy-MM-dd 开头，可带时间）显示为 yyyy年MM月dd日；
	 * 不是这种格式时原样返回
	 */
	public static String handleDate(String date) {
		// Null or blank input is returned unchanged.
		if (ToolsUtils.isEmpty(date)) {
			return date;
		}
		// parse reads from the start and ignores trailing text, so a value followed by a time
		// still converts. A new format object is created on each call, so no formatter state is
		// shared between threads.
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			Date d = in.parse(date.trim());
			return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * text 中 [start, end) 的文字使用 style 样式（TextAppearance），其余不变
	 */
	public SpannableString handleTextStyle(Context context, String text, int start, int end, int style) {
		SpannableString spannableString = new SpannableString(text);
		// start and end must satisfy 0 ≤ start ≤ end ≤ text length, or setSpan throws.
		spannableString.setSpan(new TextAppearanceSpan(context, style), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
