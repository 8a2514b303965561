/*
 * Forwards each pushed string to the running ChatService instance's onPush.
 */
package com.midalin.vbn.receiver;

import android.util.Log;

import com.midalin.vbn.service.ChatService;

public class DataHolder {
	public void putData(String data) {
		ChatService.mService.onPush(data);
	}
	public void init() {
		Log.e("HB", "init");
	}
}
