package com.midalin.vbn.videoCalls;

/**
 * FileName:VideoCallBackLisener 描述: 视频通话回调接口
 */

public interface VideoCallBackLisener {
	/**
	 * VideoCallManager passes this through to ChatActivity.launch; it may be null when no listener
	 * was set.
	 */
	void onUserJoined();
}
