/*
 * Groups application keys, IDs and secrets for third-party services as public static final
 * strings. Every value is fixed when the class compiles, and the constants are read by name
 * through the class.
 */
package com.midalin.vbn.configs;

public class AppKeyConfig {
	public static final String SINA_APPKEY = "YOUR_SINA_APPKEY";
	public static final String SINA_APPSECRET = "YOUR_SINA_APPSECRET";
	public static final String TENCENT_APPKEY = "YOUR_TENCENT_APPKEY";
	public static final String TENCENT_APPID = "YOUR_TENCENT_APPID";
	public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
	public static final String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";
	public static final String NETCLOUD_APPKEY = "YOUR_NETCLOUD_APPKEY";

	public static final String VIDEO_BAOLI_APPSDK = "YOUR_VIDEO_BAOLI_APPSDK";
	public static final String FACE_APPKEY = "YOUR_FACE_APPKEY";
	public static final String FACE_APISECRET = "YOUR_FACE_APISECRET";
}
