/*
 * Pairs each playback source kind with a numeric code; getPlayType maps 1 to vid, 2 to url and any
 * other value to null.
 */
package com.midalin.vbn.video.play.constant;

/**
 * 播放视频类型
 * 
 */
public enum PlayType {
	/** 播放视频ID */
	vid(1),
	/** 播放视频的URL */
	url(2);
	private final int code;

	PlayType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static PlayType getPlayType(int type) {
		PlayType playType = null;
		switch (type) {
		case 1:
			playType = vid;
			break;
		case 2:
			playType = url;
		default:
			break;
		}
		return playType;
	}
}
