/*
 * Screen orientation for playback, with codes landScape 3 and portrait 4; getPlayMode maps a code
 * back, or null for others.
 */
package com.midalin.vbn.video.play;

/**
 * 播放模式,横屏或竖屏
 */
public enum PlayMode {
	/** 横屏模式 */
	landScape(3),
	/** 竖屏模式 */
	portrait(4);

	private final int code;

	private PlayMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static PlayMode getPlayMode(int c) {
		switch (c) {
		case 3:
			return landScape;
		case 4:
			return portrait;
		default:
			break;
		}
		return null;
	}
}
