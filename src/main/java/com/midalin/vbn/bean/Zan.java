package com.midalin.vbn.bean;

import java.io.Serializable;

/**
 * One user who liked (or disliked) a video.
 */
public class Zan implements Serializable {
	private static final long serialVersionUID = 1L;
	private String usrid;

	public String getUsrid() {
		return usrid;
	}
}
