package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * Answer of user/chginfo after a video upload: rst only.
 */
public class VideoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;

	public String getRst() {
		return rst;
	}
}
