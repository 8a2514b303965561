/*
 * Runs video upload requests on a five-thread pool, one task per start command, always posting to
 * the interface.php endpoint. infoUpload decides whether the reply is read as UserBean or
 * VideoBean. While uploading, each start id's progress fraction goes into the static files map and
 * is broadcast under UPLOAD_VIDEO with the id and the full map. On failure the id is removed from
 * the map.
 */
package com.midalin.vbn.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.midalin.vbn.bean._17show.VideoBean;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传视频的服务
 */

public class UploadService2 extends Service {

	public static final String UPLOAD_VIDEO="UPLOAD_VIDEO";//上传的广播名字
	
	ExecutorService fixedThreadPool;
	
	
	/**
	 * Assigned only in the Handler constructor; its callback just logs the start id.
	 */
	public static UploadServiceCallBack uploadServiceCallBack;

	private Handler handler;
	
	
	/**
	 * The system builds the service with this constructor; up to five uploads run at once.
	 */
	public UploadService2() {
		fixedThreadPool=Executors.newFixedThreadPool(5);
	}
	
	public UploadService2(Handler handler) {
		this.handler = handler;
		fixedThreadPool=Executors.newFixedThreadPool(5);
		
		uploadServiceCallBack=new UploadServiceCallBack() {
			
			@Override
			public void callBack(int startId) {
				com.yixia.weibo.sdk.util.Log.d("uploadService", "startId="+startId);
			}
		};
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		fixedThreadPool.shutdown();
		super.onDestroy();
	}
	
	/**
	 * 接口回调，用来回传当前上传的视频的进度id
	 *
	 */
	public interface UploadServiceCallBack{
		void callBack(int startId);
	}
	
	/**
	 * This map belongs to this class alone, not to UploadService, and is shared by all pool
	 * threads. Keys are start ids as text; values are the latest progress fractions as text.
	 */
	public static HashMap<String,String> files=new HashMap<String,String>();//存放上传视频的id和对应的进度
	@Override
    public int onStartCommand(Intent intent,int flags,final int startId){
		// Needed because a restarted service can get a null intent under the default sticky return
		// value.
		if(intent==null){
			return super.onStartCommand(intent, flags, startId);
		}
		final HashMap<String,Object> m=(HashMap<String,Object>)intent.getSerializableExtra("params");
		final String infoUpload=intent.getStringExtra("infoUpload");
		// True for every non-null map, including an empty one; a null "params" extra would throw
		// on size().
		if(m.size()>=0){
			fixedThreadPool.submit(new Runnable() {
				
				@Override
				public void run() {
					releaseVideo(m, startId, infoUpload);
				}
			});
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	class UpLoadAsyncTask extends AsyncTask<Void, Integer, Void>{

		@Override
		protected Void doInBackground(Void... arg0) {
			
			return null;
		}
		
	}

	private void releaseVideo(HashMap<String,Object> m,final int startId,final String infoUpload){
		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
		HttpUtil.post(UploadService2.this, null, "http://203.0.113.10:81/interface.php", m, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				MyProgressDialog.dimessDialog();
				String json_str = response.result.toString();
				
				// A non-empty infoUpload selects the user reply shape.
				if(TextUtil.isNotNull(infoUpload)){//接口不同
					UserBean vb=new Gson().fromJson(json_str, UserBean.class);
					ActivityUtil.identifyJsonCode(vb.getRst());
					if (vb.getRst().equals("0")) {
						LogUtil.toastMsg("上传视频成功"+startId);
					}
				}else{
					VideoBean vb = new Gson().fromJson(json_str, VideoBean.class);
					ActivityUtil.identifyJsonCode(vb.getRst());
					if (vb.getRst().equals("0")) {
						LogUtil.toastMsg("上传视频成功"+startId);
					}
				}
				
			}
			@Override
			public void onFailure(HttpException error, String message) {
				MyProgressDialog.dimessDialog();
				LogUtil.toastMsg("上传视频失败"+startId);
				// Drops the failed id from the map; unlike UploadService, this path posts no
				// EventBus event.
				files.remove(""+startId);
			}
			/**
			 * @param total 文件总大小
			 * @param current 当前传输的大小
			 * @param isUploading 是否正在上传
			 */
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
				
				double db_total=total;
				double db_current=current;
				if(isUploading){
					// msg.what carries the start id into upHandler.
					upHandler.sendEmptyMessage(startId);
					Intent intent=new Intent(UPLOAD_VIDEO);
					// For example, current 750 and total 1000 give 0.75. A zero total yields NaN
					// or Infinity.
					double progress=db_current/db_total;
					intent.putExtra("finished", progress);
					intent.putExtra("id", startId);
					com.yixia.weibo.sdk.util.Log.d("uploadService", "startId="+startId+"     progress="+progress);
					try {//上传的video的id和对应的进度
						files.put(""+startId, ""+progress);
					} catch (Exception e) {
						e.printStackTrace();
					}
					intent.putExtra("files", files);
					
					sendBroadcast(intent);
					
				}
			}
		});
	}
	
	/**
	 * Each message posts "upload_video" on the EventBus and logs the id. It runs on the looper of
	 * the thread that constructed the service.
	 */
	private Handler upHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			Intent intent=new Intent(UPLOAD_VIDEO);
			EventBus.getDefault().post("upload_video");
			Log.d("upload", msg.what+"");
			intent.putExtra("finished", msg.what);
		};
	};
}
