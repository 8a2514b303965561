/*
 * Static helpers for an Android app: converting between date-time strings, timestamp strings in
 * whole seconds and relative Chinese time text, plus soft-keyboard control and reads of device,
 * package and screen information. Timestamps travel as strings of seconds: str2stemp and
 * str2stemp2 produce them from formatted text, and the stemp2* methods multiply them by 1000 back
 * into Date values. fmttoCN measures a timestamp against the clock and hands it to one of those
 * stemp2* formatters. The shared static format instance is used by getNewDate and getMinutes,
 * while every other date method builds its own SimpleDateFormat.
 */
package com.midalin.vbn.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ToolsUtil {
	
	//通用的
	public static String connect_error = "网络异常,请稍后重试...";
	
	public static String data_null = "暂无数据";
	
	/**
	 * Built once when the class loads; the trailing slash lets callers append a file name
	 * directly.
	 */
	public static String localDataPath = Environment.getExternalStorageDirectory() + "/.yiyang/";

	// 将毫秒数转换为 hh:mm:ss 型的
	public static String toTime(int time) {
		// Integer division drops the fraction at each step; for example 3723000 ms gives 3723 s
		// and 62 min, so hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3, printed as
		// "01:02:03". Hours are not wrapped at 24.
		int totalSeconds = time / 1000;
		int totalMinutes = totalSeconds / 60;
		int hours = totalMinutes / 60;
		int seconds = totalSeconds % 60;
		int minutes = totalMinutes % 60;
		return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) });
	}

	/**
	 * Shared by getNewDate and getMinutes, so those two agree on one pattern; it uses the default
	 * locale and time zone.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// 动态获取当前日期和时间
	public static String getNewDate() {
		Date date = new Date();
		return format.format(date);
	}

	/**
	 * Parses a "yyyy-MM-dd" date as midnight local time and returns the whole days from now until
	 * it, rounded down. A date today or in the past, or text that fails to parse, gives 0; for
	 * example a target 2 days 5 hours ahead gives 190800 s / 86400 = 2.
	 */
	public static int getDateToNow(String date) {
		int returnInt = 0;
		try {
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			long datelong = new Date().getTime();
			long date_l = format2.parse(date).getTime();
			if(date_l > datelong){
				long time = (date_l- datelong) / 1000;
				returnInt = (int) ((time / 60 / 60)/24);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnInt;
	}
	
	
	
	/**
	 * Returns the absolute gap between two "yyyy-MM-dd HH:mm:ss" strings in whole minutes, rounded
	 * down, so argument order does not matter; null, empty or unparsable input gives 0. For
	 * example 10:00:00 and 10:02:59 differ by 179 s, which gives 2.
	 */
	public static int getMinutes(String date1,String date2){
		int minutes = 0;
		if(date1 != null && !"".equals(date1) && date2 != null && !"".equals(date2)){
			try {
				long date_1 = format.parse(date1).getTime();
				long date_2 = format.parse(date2).getTime();
				long time;
				if(date_1 > date_2){
					time = (date_1- date_2) / 1000;
				}else{
					time = (date_2- date_1) / 1000;
				}
				
				minutes = (int) (time / 60);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return minutes;
	}
	
	/**
	 * 把 2016-01-01 12:12:12 这种格式转换为时间戳
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String str2stemp(String timeStr){
		       // Locale.CHINESE is fixed so parsing does not depend on the device locale; the time
		       // zone is still the device default.
		       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
		                  Locale.CHINESE);
		       Date d = null;
		       try {
		    	   d = sdf.parse(timeStr);
		       	} 	catch (ParseException e) {
		          	e.printStackTrace();
		          	// An unparsable string yields "" rather than null, so callers must test for
		          	// empty text.
		          	return "";
		       	}
		       long l = d.getTime(); 
		       String str = String.valueOf(l);
		       // Keeping the first 10 characters drops the three millisecond digits when the value
		       // has 13 digits, e.g. 1451621532000 becomes "1451621532", the seconds form the
		       // stemp2* methods expect.
		       str = str.substring(0, 10);
		       return str;
	}
	
	
	/**
	 * 把2016年01月01日12时12分12秒这种格式转换为时间戳
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String str2stemp2(String timeStr){
		       // Same conversion as str2stemp, but each field must be followed by the literal
		       // Chinese unit character given in the pattern.
		       SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",
		                  Locale.CHINESE);
		       Date d = null;
		       try {
		    	   d = sdf.parse(timeStr);
		       	} 	catch (ParseException e) {
		          	e.printStackTrace();
		          	return "";
		       	}
		       long l = d.getTime(); 
		       String str = String.valueOf(l);
		       str = str.substring(0, 10);
		       return str;
	}
	
	
	/**
	 * 按 template 解析时间字符串，再按 newTemplate 格式化输出
	 * @param str
	 * @param template
	 * @param newTemplate
	 * @return
	 */
	public static String str2stemp3(String str,String template,String newTemplate){
		// Empty str or template and any ParseException all yield ""; only ParseException is
		// caught, so an invalid or null newTemplate throws to the caller.
		String printstr = "";
		if(TextUtils.isEmpty(str) || TextUtils.isEmpty(template)){
			return printstr;
		}
		SimpleDateFormat format = new SimpleDateFormat(template, Locale.CHINESE);
		
		try {
			Date d = format.parse(str);
			SimpleDateFormat sdf1 = new SimpleDateFormat(newTemplate, Locale.CHINESE);
			printstr = sdf1.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return printstr;
	}
	
 
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2str(String cc_time) {
	
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
				// cc_time must be decimal whole seconds; null or non-numeric text throws
				// NumberFormatException, which is not caught here or in the other stemp2* methods.
				long lcc_time = Long.valueOf(cc_time);
	
				// Multiplying by 1000L turns seconds into the milliseconds Date expects, e.g.
				// "1451621532" becomes 1451621532000; the L keeps the product in long arithmetic.
				return sdf.format(new Date(lcc_time * 1000L));
	}	

	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2str2(String cc_time) {
	
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2dateStr(String cc_time) {
	
				// fmttoCN falls back to this date-only form for gaps of 360 days or more when
				// range is below 5.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2dateStr2(String cc_time) {
	
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2SdateStimeStr(String cc_time) {
	
				// fmttoCN falls back to this month-day and minute form for gaps from one day up to
				// 360 days when range is below 3 or below 4 respectively.
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2SdateStr(String cc_time) {
	
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	/**
	 * 时间戳转换成字符窜
	 * @param cc_time
	 * @return
	 */
	public static String stemp2timeStr(String cc_time) {
	
				// fmttoCN falls back to this form for gaps under an hour when range is below 1.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
				long lcc_time = Long.valueOf(cc_time);
	
				return sdf.format(new Date(lcc_time * 1000L));
	}	
	
	public static String stemp2StimeStr(String cc_time) {
		
		// fmttoCN falls back to this hour-minute form for gaps under a day when range is below 2.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
		long lcc_time = Long.valueOf(cc_time);

		return sdf.format(new Date(lcc_time * 1000L));
}
		
	/**
	 * 时间戳转成自然时间
	 * 
	 * @param timestr
	 * @param range
	 * @return
	 */
	public static String fmttoCN(String timestr, int range) {
		
		// range picks how far relative text reaches: the buckets minute, hour, day, month, year
		// are numbered 1 to 5, and a bucket prints as "...前" text only when range is at least its
		// number, otherwise as an absolute time from a stemp2* method. For example a stamp 7200 s
		// old with range 1 falls in the hour bucket, 1 < 2, so it prints as HH:mm; with range 2 it
		// prints "2小时前". Months count as 30 days and years as 360 days.
		String timeText = null;
		
		// Null or empty input returns "" rather than null.
		if ((timestr == null) || ("".equals(timestr))) {
			timeText = "";
		}else{
			// timestr must be numeric seconds; other text throws NumberFormatException.
			long time = new Long(timestr);
			Date dt = new Date();
			long now = dt.getTime() / 1000;
			long timediff = (now - time);
			// A stamp in the future gives a negative gap and also lands here, so it reads "刚刚"
			// whatever range is.
			if (timediff < 60) {	// 一分钟内
				timeText = "刚刚";
			} else if ((timediff >= 60) && (timediff < 3600)) {	//大于一分钟，小于一个小时
				// The cast applies to timediff before the division, so the count is rounded down,
				// e.g. 150 s gives 2.
				timeText = String.valueOf(((int) timediff / 60)) + "分钟前";
				if (range < 1) {//显示"时:分:秒"的形式
					timeText = stemp2timeStr(timestr);
				}
			} else if ((timediff >= 3600) && (timediff < 86400)) {//大于1小时，小于一天
				timeText = String.valueOf(((int) timediff / 3600)) + "小时前";
				if (range < 2) {//显示"时:分"的形式
					timeText = stemp2StimeStr(timestr);
				}
			} else if ((timediff >= 86400) && (timediff < 2592000)) {//大于1天，小于30天
				timeText = String.valueOf(((int) timediff / 86400)) + "天前";
				if (range < 3) {//显示"月日 时:分"的形式
					timeText = stemp2SdateStimeStr(timestr);
				}
			} else if ((timediff >= 2592000) && (timediff < 31104000)) {//大于30天，小于一年（360天）
				timeText = String.valueOf(((int) timediff / 2592000)) + "个月前";
				if (range < 4) {//显示"月日 时:分"的形式
					timeText = stemp2SdateStimeStr(timestr);
				}
			} else if (timediff >= 31104000) {	//大于一年
				timeText = String.valueOf(((int) timediff / 31104000)) + "年前";
				if (range < 5) {//显示"年月日"的形式
					timeText = stemp2dateStr(timestr);
				}
			}
		}
		return timeText;
	}

	// 隐藏软键盘
	public static void hideSoftKeyboard(Context context, View editWidget) {
		// The token comes from the view, so editWidget must be attached to a window; the call is
		// skipped when the input method manager reports no active input.
		InputMethodManager inputManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(editWidget.getApplicationWindowToken(), 0);
		}
	}

	// 显示软键盘
	public static void showSoftKeyboard(Context context, View editWidget) {
		// toggleSoftInput flips the current state, so calling this while the keyboard is already
		// open closes it.
		InputMethodManager inputManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (inputManager.isActive()) {
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// /////////////////////////////////////////////////////////
	// 读取sd卡，验证是否存在
	// 返回true,表示存在
	// 返回false,表示不存在
	// /////////////////////////////////////////////////////////
	public static boolean sdCardCheck() {
		// 判断sd卡是否存在
		boolean sdCardExist = android.os.Environment.getExternalStorageState() .equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * string转 InputStream
	 * 
	 * @param str
	 * @return
	 */
	public static InputStream stringToInputStream(String str) {
		// Null input returns null; the bytes use the platform default charset, so readers must
		// decode with the same charset.
		InputStream is = null;
		if (str == null) {
			return null;
		}
		try {
			is = new ByteArrayInputStream(str.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	// // /////////////////////////////////////////////////////////
	// 获取 系统信息
	// // /////////////////////////////////////////////////////////

	// 获取当前程序的版本名
	public static String getVersionName(Context context) {
		// Any failure of the package lookup is logged and null is returned, so callers must handle
		// null.
		String versionName;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 16384);
			versionName = pi.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
			versionName = null;
		}

		return versionName;
	}

	public static String getMacAddress(Context context) {
		// The preset placeholder is returned when any step throws; exceptions are swallowed
		// without logging.
		String mac = "00-00-00-00-00-00";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {

		}
		return mac;
	}

	public static int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails, the same value as its initial default.
		int versionCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 16384);
			versionCode = pi.versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
			versionCode = 0;
		}

		return versionCode;
	}

	// 获取当前系统语言
	public static String getLanguage() {
		// Joins language and country codes with a hyphen, e.g. "zh-CN"; a locale with no country
		// gives a trailing hyphen such as "zh-".
		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
	}

	// 获取imei码
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getImsi, a null device id is returned as is.
		String imei = tm.getDeviceId();
		return imei;
	}

	// 获取Imsi码
	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		// A null subscriber id is mapped to "" so callers always get a non-null string.
		return imsi == null ? "" : imsi;
	}

	// 获取电话型号
	public static String getPhoneType() {
		return android.os.Build.MODEL;
	}

	// 获取系统型号
	public static String getOsType() {
		return "android_" + getSdkInfo();
	}

	// 获取系统API
	public static String getSdkLevel() {
		return android.os.Build.VERSION.SDK;
	}

	// 获取手机的系统信息
	public static String getSdkInfo() {
		return android.os.Build.VERSION.RELEASE;
	}

	// 获取手机的分辨率
	public static String getScreen(Context activity) {
		// The context must be an Activity; any other Context throws ClassCastException. The result
		// reads as width*height in pixels, e.g. "720*1280".
		Display display = ((Activity) activity).getWindowManager() .getDefaultDisplay();
		return display.getWidth() + "*" + display.getHeight();
	}

	// 获取手机的宽度
	public static int getWindowWidth(Context activity) {
		Display display = ((Activity) activity).getWindowManager() .getDefaultDisplay();
		return display.getWidth();
	}

	// 获取手机的高度
	public static int getWindowHeight(Context activity) {
		Display display = ((Activity) activity).getWindowManager() .getDefaultDisplay();
		return display.getHeight();
	}

	public static float getBl(Context activity) {
		Display display = ((Activity) activity).getWindowManager() .getDefaultDisplay();
		// Scale factor against a 320-pixel-wide baseline, e.g. a 720-pixel-wide display gives
		// 2.25.
		float sp = (float) display.getWidth() / 320;
		return sp;
	}
	
	/**
	 * 
	 * 功能描述：根据生日和现在的时间，算年龄的
	 * @param birthday
	 * @return int 
	 */
	public static int getAgeByBirthday(Date birthday) {
		Calendar cal = Calendar.getInstance();

		if (cal.before(birthday)){
			throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
		}
		// 当前时间年月日
		int yearNow = cal.get(Calendar.YEAR);
		// Month is shifted to 1 to 12 here and below; both sides get the same shift, so the
		// comparisons are unaffected.
		int monthNow = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

		// 出生时间年月日
		cal.setTime(birthday);
		// cal now holds the birthday; the current year, month and day had to be read first because
		// the same Calendar is reused.
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		// 计算整岁数
		int age = yearNow - yearBirth;

		// One year is subtracted when this year's birthday is still ahead: an earlier month, or
		// the same month with an earlier day. For example a 30-year difference with today in month
		// 3 day 10 and a birthday in month 3 day 15 gives 29.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth){
					age--;
				}
			} else {
				age--;
			}
		}
		return age;
	}
}
