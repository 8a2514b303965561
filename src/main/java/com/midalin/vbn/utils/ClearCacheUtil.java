/*
 * Clears the app's cache folder on a background thread and reports progress to the user through a
 * Handler. startClear spawns a thread that posts 0 to show a progress dialog, cleans the data,
 * then measures the folder and posts 1 for a "done" toast or 2 for a "failed" toast. The
 * constructor must run on a thread with a Looper, normally the UI thread: the Handler binds to the
 * constructing thread, and its messages show dialogs and toasts for mActivity.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ClearCacheUtil {

	// Handler
	private Handler clearCacheHandler;
	private Activity mActivity;
	
	public ClearCacheUtil(Activity activity) {
		mActivity  = activity;
		initHandler();
	}
	
	private void initHandler() {
		// The no-argument Handler uses the current thread's Looper, so the UI calls below run on
		// the thread that built this object, not on the worker.
		clearCacheHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				Log.e("msg.what:", "msg.what"+msg.what);
				// what 0 opens the dialog; 1 and 2 both close it and differ only in the toast
				// text.
				switch (msg.what) {
				case 0://开始清理
					ProgressDialogUtil.showProgressDialog(mActivity, "正在清理...");
					break;
				case 1://清理完成
					ProgressDialogUtil.closeProgressDialog(mActivity);
					ToastUtil.showToast(mActivity, "清理完成", false);
					break;
				case 2://清理失败
					ProgressDialogUtil.closeProgressDialog(mActivity);
					ToastUtil.showToast(mActivity, "清理失败", false);
					break;
				}
			};
		};
	}
	
	public  void startClear(){
		
		new Thread(new ClearCacheRunnable()).start();
	}
	
	/**清理缓存的线程*/
	class ClearCacheRunnable implements Runnable{
		
		@Override
		public void run() {
			clearCacheHandler.sendEmptyMessage(0);
			// The result message is obtained up front and its what is set after the size check.
			Message msgMessage = clearCacheHandler.obtainMessage();
			File cacheDir = StorageUtils.getOwnCacheDirectory(mActivity.getApplicationContext(), "seekactor");//缓存路径
			String path = cacheDir.getAbsolutePath();
			Log.e("DataCleanManagersize:", "path"+path);
			DataCleanManager.cleanApplicationData(mActivity, path);
			Boolean isSuccess = false;
			try {
				// Success means the folder measures 0 bytes after cleaning, for example size 0
				// gives what 1. Any leftover bytes, or an exception while measuring, gives what 2.
				long size = DataCleanManager.getFolderSize(cacheDir);
				Log.e("DataCleanManagersize:", "size"+size);
				Log.e("DataCleanManagersize:", "getCacheSize"+DataCleanManager.getCacheSize(cacheDir));
				if (size == 0) {
					isSuccess = true;
				} else {
					isSuccess = false;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				isSuccess = false;
			}
			
			Log.e("isSuccess", "isSuccess:"+isSuccess);
			if (isSuccess) {
				msgMessage.what = 1;
			}else {
				msgMessage.what = 2;
			}
			clearCacheHandler.sendMessage(msgMessage);
			Log.e("ThreadName", Thread.currentThread().getName());
		}
		
	}
}
