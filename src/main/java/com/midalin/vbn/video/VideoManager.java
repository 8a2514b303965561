/*
 * Starts a video upload, fetches a paged video list, or opens the player, each by building and
 * launching a separate component from the given inputs. Only the stored context is reused, and
 * only playback uses it.
 */
package com.midalin.vbn.video;

import android.content.Context;

import com.midalin.vbn.video.play.VedioListCallBackLisener;
import com.midalin.vbn.video.play.VideoListTask;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;

import java.util.Map;

public class VideoManager {
	private Context mContext;

	public VideoManager(Context context) {
		mContext = context;
	}

	/**
	 * 视频上传
	 * 
	 * @param map
	 * @param lisener
	 */
	public void startUpload(Map<String, String> map,
			com.midalin.vbn.video.upload.UploadingCallBackLisener lisener) {
		com.midalin.vbn.video.upload.VideoUploadTask videoUploadTask = new com.midalin.vbn.video.upload.VideoUploadTask(
				map, lisener);
		videoUploadTask.execute();
	}

	/**
	 * 获取视频列表
	 * 
	 * @param lisener
	 */
	public void getVideoList(int num, int size, VedioListCallBackLisener lisener) {
		// A new task is built on every call because an AsyncTask instance can be executed only
		// once.
		VideoListTask videoListTask = new VideoListTask(num, size, lisener);
		videoListTask.execute();
	}

	/**
	 * 开始播放（竖屏，按视频ID播放）
	 * @param videoId 视频ID
	 */
	public void startPlay(String videoId) {
		IjkVideoActicity.intentTo(mContext, PlayMode.portrait, PlayType.vid,
				videoId, false);
	}
}
