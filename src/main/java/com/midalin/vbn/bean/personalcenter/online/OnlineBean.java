package com.midalin.vbn.bean.personalcenter.online;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of toudi/tjlb for the online audition lists: rst and the applications.
 */
public class OnlineBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private ArrayList<OnlineData> data;

	public String getRst() {
		return rst;
	}

	public ArrayList<OnlineData> getData() {
		return data;
	}
}
