package com.midalin.vbn.bean.findwork.actor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of zhaoyanyuan/qblb: rst and the calls for actors.
 */
public class FWBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private ArrayList<FWBeanI> data;

	public String getRst() {
		return rst;
	}

	public ArrayList<FWBeanI> getData() {
		return data;
	}
}
