/*
 * How a video is identified for playback, with codes vid 1 and url 2; getPlayType maps a code
 * back, or null for others.
 */
package com.midalin.vbn.video.play;

/**
 * 播放类型,vid或url
 */
public enum PlayType {
	/** 根据视频id播放 */
	vid(1),
	/** 根据视频url播放 */
	url(2);

	private final int code;

	private PlayType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static PlayType getPlayType(int c) {
		switch (c) {
		case 1:
			return vid;
		case 2:
			return url;
		default:
			break;
		}
		return null;
	}
}
