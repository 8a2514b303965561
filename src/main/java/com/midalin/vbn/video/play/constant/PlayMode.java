/*
 * Pairs each screen orientation with a numeric code; getPlayMode maps 3 to landScape, 4 to
 * portrait and any other value to null.
 */
package com.midalin.vbn.video.play.constant;

/**
 * 播放模式指示枚举
 */
public enum PlayMode {
	/** 横屏 */
	landScape(3),
	/** 竖屏 */
	portrait(4);
	private final int code;

	PlayMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static PlayMode getPlayMode(int index) {
		PlayMode mode = null;
		switch (index) {
		case 3:
			mode = landScape;
			break;
		case 4:
			mode = portrait;
			break;
		default:
			break;
		}
		return mode;
	}
}
