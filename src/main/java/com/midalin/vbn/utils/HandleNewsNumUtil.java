/*
 * Formats a message count as text, showing anything above 99 as "99+".
 */
package com.midalin.vbn.utils;

/**
 * 处理消息数量显示 小于99显示数量 大于99显示99+
 * 
 *
 */
public class HandleNewsNumUtil {

	public static String handleNewsNum(long newsNum) {
		return newsNum > 99 ? "99+" : String.valueOf(newsNum);
	}
}
