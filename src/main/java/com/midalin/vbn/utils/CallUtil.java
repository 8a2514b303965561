/*
 * Starts a phone call. With the CALL_PHONE permission it dials at once; without it, the dialer
 * opens with the number filled in for the user to confirm.
 */
package com.midalin.vbn.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * 拨打电话：有 CALL_PHONE 权限时直接呼出，否则打开拨号界面并填好号码
 */
public class CallUtil {

	private static CallUtil instance;

	public static CallUtil getInstance() {
		if (instance == null) {
			synchronized (CallUtil.class) {
				if (instance == null) {
					instance = new CallUtil();
				}
			}
		}
		return instance;
	}

	public static void call(Activity activity, String phone) {
		// A null number gives a bare "tel:" URI, and surrounding spaces are trimmed.
		Uri uri = Uri.parse("tel:" + (phone == null ? "" : phone.trim()));
		boolean canCall = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
		// ACTION_CALL needs the permission, so checking first avoids a SecurityException when it
		// is missing.
		Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
