/*
 * Holds fixed constants naming the log directory and log file name.
 */
package com.midalin.vbn.configs;

public class AppConfig {
	/**
	 * 日志目录
	 */
	public static final String LOG_DIRPATH = "/xuanjue/log";
	public static final String LOG_FILENAME = "log.txt";
}
