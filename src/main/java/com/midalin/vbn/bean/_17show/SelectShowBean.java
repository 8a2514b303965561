/*
 * The response for the competition list and its detail: the rst code, the competition items and
 * the advert pictures shown above them.
 */
package com.midalin.vbn.bean._17show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of 17show/jyxqblb and jyxxq: rst, competitions and adverts.
 */
public class SelectShowBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	/**
	 * The competitions are typed as a List, while the adverts are an ArrayList.
	 */
	private List<SelectItemBean> data;
	private ArrayList<AdsBean> ads;

	public String getRst() {
		return rst;
	}

	public List<SelectItemBean> getData() {
		return data;
	}

	public ArrayList<AdsBean> getAds() {
		return ads;
	}
}
