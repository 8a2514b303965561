package com.midalin.vbn.bean;

import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of toudi/tjlb for the actor's finished offers: rst (0 is success) and the offers.
 */
public class QianyueNoconfirmedBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int rst;
	private ArrayList<WoshidaoyanData> data;

	public int getRst() {
		return rst;
	}

	public ArrayList<WoshidaoyanData> getData() {
		return data;
	}
}
