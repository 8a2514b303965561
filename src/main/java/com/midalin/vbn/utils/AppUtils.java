/*
 * Reads the running app's label, version name and version code from PackageManager and builds an
 * OS string. The version and OS values are cached in public static fields. VERSION is filled only
 * as a side effect of getVersionName, so getAppName's fallback returns an empty string unless
 * getVersionName ran first. Each lookup catches a missing-package error instead of throwing it.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** APP执行信息工具类*/
public class AppUtils {

	/** APP版本*/
	public static String VERSION = "";
	
	/** 操作系统*/
	public static String OS = "";
	
	/** 渠道号*/
	public static String CHANNEL = "WanDouJia";
	
    private AppUtils(){
        // Throws even when the constructor is reached by reflection, so that the class is used
        // only through its static members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    
    /** 获取手机的APP名称*/
    public static String getAppName(Context context) {
  	   String appName = "";
    	try {
    		PackageManager packageManager = context.getPackageManager();
    		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    		int labelRes = packageInfo.applicationInfo.labelRes;
    		appName = context.getResources().getString(labelRes);
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    		// Falls back to whatever VERSION currently holds.
    		appName = VERSION;
    	}
    	return appName;
    }

	/**获取手机的APP版本*/
    public static String getVersionName(Context context) {
		String appVersion = null;
    	try {
    		PackageManager packageManager = context.getPackageManager();
    		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    		// Caches the version name in VERSION as well as returning it; when the package is not
    		// found, the method returns null and VERSION is left unchanged.
    		VERSION = packageInfo.versionName;
    		appVersion = VERSION;
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	return appVersion;
    }
    
	/**获取手机的APP版本code*/
    public static int getVersionCode(Context context){
    	int Version = 0;
		try {
			//获取packagemanager的实例
			String pkName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			//getPackageName()是你当前类的包名
			PackageInfo packInfo = packageManager.getPackageInfo(pkName, 0);
			String version = packInfo.versionName;
			// Any exception leaves Version at 0, and 0 is what gets logged and returned.
			Version = packInfo.versionCode;
		} catch (Exception e) {
		
		}
		LogUtil.log("版本versionCode："+Version);
		return Version;
    }
    
	/**操作系统名称*/
    public static String getOS() {
		// Prefixes the release string, so release "9" yields "android9", which is also stored in
		// OS.
		OS = Build.VERSION.RELEASE;
		OS = "android"+OS;
    	return OS;
    }
}
