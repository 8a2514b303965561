/*
 * Entry point for video work: uploads and list fetches each start a new background task that
 * reports to the given callback, and playback opens the player screen for a video id through the
 * stored Context.
 */
package com.midalin.vbn.video.upload;

import android.content.Context;

import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.midalin.vbn.video.play.VedioListCallBackLisener;
import com.midalin.vbn.video.play.VideoListTask;

import java.util.Map;

public class VideoManager{
	
	private Context mContext;
	
	public VideoManager(Context mContext){
		this.mContext = mContext;
	}

	public void startUpload(Map<String,String> map,UploadingCallBackLisener lisener){
		// A new task is made for each call, because an AsyncTask can be executed only once.
		VideoUploadTask upTask = new VideoUploadTask(map,lisener);
		upTask.execute();
	}
	
	/**
	 * 获取列表的数据
	 * @param pageNumber		获取第几页
	 * @param nums	每页多少条数据
	 */
	public void getVideoList(int pageNumber,int nums,VedioListCallBackLisener callBackLisener){
		VideoListTask videoListTask = new VideoListTask(pageNumber, nums, callBackLisener);
		videoListTask.execute();
	}
	
	public void startPlay(String vid){
		IjkVideoActicity.intentTo(mContext
				, IjkVideoActicity.PlayMode.portrait, IjkVideoActicity.PlayType.vid, vid, false, 0);
	}
	
	
	
	
	
	
	
	
	
}
