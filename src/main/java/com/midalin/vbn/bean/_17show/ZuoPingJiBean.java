package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * Answer of my/zpjxq: rst and the one video.
 */
public class ZuoPingJiBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private RecommendBean data;

	public String getRst() {
		return rst;
	}

	public RecommendBean getData() {
		return data;
	}
}
