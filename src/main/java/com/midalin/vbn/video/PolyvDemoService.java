/*
 * A started service that only logs its lifecycle; onBind returns null, so it cannot be bound.
 */
package com.midalin.vbn.video;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.midalin.vbn.utils.LogUtil;

/**
 * 点播 SDK 启动的后台服务：应用运行期间保持进程中有一个服务，不绑定
 */
public class PolyvDemoService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.log("PolyvDemoService onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.log("PolyvDemoService onStartCommand");
		// START_NOT_STICKY means the system does not recreate the service after killing the
		// process, unless it is started again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		LogUtil.log("PolyvDemoService onDestroy");
		super.onDestroy();
	}
}
