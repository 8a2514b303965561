/*
 * Uploads a video file in the background and reports to an UploadingCallBackLisener.
 * doInBackground passes the map's path, title and desc entries to the Polyv upload manager and
 * forwards progress as it arrives. onPostExecute then reports the returned JSON as success, or as
 * an error when it is empty.
 */
package com.midalin.vbn.video.upload;

import android.os.AsyncTask;
import android.util.Log;

import com.midalin.vbn.utils.ToolsUtils;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.net.PolyvUploadManager;
import com.easefun.polyvsdk.net.Progress;
import com.easefun.polyvsdk.net.Success;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class VideoUploadTask extends AsyncTask<String, Void, String>{

	private UploadingCallBackLisener mLisener;
	private Map<String,String> map;
	private String videoId;
	
	
	public VideoUploadTask( Map<String,String> map,UploadingCallBackLisener lisener){
		this.map = map;
		mLisener = lisener;
		
	}

	@Override
	protected String doInBackground(String... params) {
		String vidJson =  PolyvUploadManager.getInstance().upload(map.get("path"), map.get("title"), map.get("desc"), 1L, new Progress() {
			
			@Override
			public void run(long numerator, long denominator) {
				if(mLisener != null){
					mLisener.onProgress(numerator, denominator);
				}
			}
		}, new Success() {
		
			@Override
			public void run() {
				Log.e("VideoUploadTask", "Success=");
				Log.e("VideoUploadTask", "videoId="+getVideoId());
				videoId = getVideoId();
			}
		});
		
		return vidJson;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.e("VideoUploadTask", "response="+result);
		
		// An exception thrown from the listener's onSuccsess is caught here and turned into an
		// onError call, so both callbacks can fire for one upload.
		try{
			if(ToolsUtils.isEmpty(result)){
				if(mLisener != null) mLisener.onError();
				return;
			}else{
				if(mLisener != null) mLisener.onSuccsess(result);
			}
		}catch(Exception e){
			if(mLisener != null) mLisener.onError();
		}
		
	}
	
	public String getVideoId(){
		String md5 = getMD5(map.get("path"));
		String videoPath = map.get("path");
		int fileTypeIndex = videoPath.lastIndexOf(".");
			String fileType = videoPath.substring(fileTypeIndex + 1);
		String userId = PolyvSDKClient.getInstance().getUserId();
		StringBuilder builder = new StringBuilder();
		builder.append(userId);
		// The id is the user id, then the first 22 hex digits of the file MD5, an underscore and
		// the user id's first character; e.g. user "u9" gives "u9" + 22 digits + "_u". This needs
		// a readable file and a non-empty user id.
		builder.append(md5.substring(0, 22));
		builder.append("_");
		builder.append(userId.substring(0, 1));
		return builder.toString();
	}
	
	public String getMD5(String filePath) {
		String value = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(filePath);
			// Hex-encodes the MD5 of the whole file as 32 characters; any failure leaves the value
			// null.
			value = new String(Hex.encodeHex(DigestUtils.md5(in)));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
}
