/*
 * Queues one upload request per start command and runs the requests one after another. Each start
 * adds a Runnable to a list and posts a message. The main-thread Handler takes the newest
 * Runnable, hands it to a one-thread pool, then waits on a one-permit semaphore. Each task posts
 * the params map to the server and then gives the permit back. Upload progress is broadcast as a
 * fraction under the UPLOAD_VIDEO action.
 */
package com.midalin.vbn.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.midalin.vbn.bean._17show.VideoBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class MyService extends Service {

	public static final String UPLOAD_VIDEO="UPLOAD_VIDEO";
	public static final String MY_BROADCAST="demo.upload.broadcast";
	
	private Context mContext;
	private Thread mServiceThread;
	
	/**
	 * Changed only inside queued tasks, which all run on the single pool thread, and read only for
	 * the log line.
	 */
	private volatile int taskCount;
	
	/**
	 * A no-argument Handler uses the looper of the thread that builds the service. Each addTask
	 * posts one message, so each message pulls exactly one task. After submitting, it takes the
	 * permit; a later message blocks here until the earlier task releases it.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mThreadPool.execute(getTask());
			try {
				mSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * With one thread, submitted tasks never overlap.
	 */
	private ExecutorService mThreadPool=Executors.newFixedThreadPool(1);
	private LinkedList<Runnable> mTaskQueue=new LinkedList<Runnable>();
	private Semaphore mSemaphore=new Semaphore(1);
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		mThreadPool.shutdown();
		super.onDestroy();
	}

	@Override
    public int onStartCommand(Intent intent,int flags,int startId){
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// The "params" extra must be a serializable HashMap; the cast is unchecked.
		final HashMap<String,Object> m=(HashMap<String,Object>)intent.getSerializableExtra("params");
		
		addTask(new Runnable() {
			@Override
			public void run() {
				
				taskCount++;
				Log.e("task", "开始任务"+taskCount);
				
				releaseVideo(m);  
				
				// Returns the permit taken in handleMessage so the next queued message can
				// proceed.
				mSemaphore.release();
			}
		});
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	private synchronized void addTask(Runnable r){
		mTaskQueue.add(r);
		mHandler.sendEmptyMessage(0x110);
	}
	
	private Runnable getTask(){
		// Takes from the tail, so the newest request runs first: if A then B are queued before a
		// message is handled, B runs before A.
		return mTaskQueue.removeLast();
	}
	
	private void releaseVideo(HashMap<String,Object> m){
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(MyService.this, null, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				MyProgressDialog.dimessDialog();
				String json_str = response.result.toString();
				VideoBean vb = new Gson().fromJson(json_str, VideoBean.class);
				ActivityUtil.identifyJsonCode(vb.getRst());
				if (vb.getRst().equals("0")) {
					LogUtil.toastMsg("上传视频成功");
				}
			}
			@Override
			public void onFailure(HttpException error, String message) {
				MyProgressDialog.dimessDialog();
				LogUtil.d("upload", "failure: "+message);
				LogUtil.toastMsg("上传视频失败");
			}
			/**
			 * @param total 文件总大小
			 * @param current 当前传输的大小
			 * @param isUploading 是否正在上传
			 */
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
				
				// Widening to double avoids integer division; with total 2000000 and current
				// 500000, long division gives 0 but this gives 0.25.
				double db_total=total;
				double db_current=current;
				if(isUploading){
					Intent intent=new Intent(UPLOAD_VIDEO);
					double progress=db_current/db_total;
					LogUtil.d("progress", "progress: "+progress+",total: "+db_total+",current: "+current);
					intent.putExtra("finished", progress);
					MyService.this.sendBroadcast(intent);
					
				}
			}
		});
	}
}
