package com.midalin.vbn.bean._17show;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the 17show video lists (tjsplb, flsplb, usrsplb, xxsplb, my/splb, my/zpjlb): rst, videos and adverts.
 */
public class RecommendVideoListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private ArrayList<RecommendBean> data;
	private ArrayList<AdsBean> ads;

	public String getRst() {
		return rst;
	}

	public ArrayList<RecommendBean> getData() {
		return data;
	}

	public ArrayList<AdsBean> getAds() {
		return ads;
	}
}
