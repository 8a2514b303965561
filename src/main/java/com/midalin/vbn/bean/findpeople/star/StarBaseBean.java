/*
 * Pairs rst with a list of StarBean; getData returns the stored list itself, so sorting or
 * filtering it changes this bean.
 */
package com.midalin.vbn.bean.findpeople.star;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of mingxing/tjmxlb: rst and the stars.
 */
public class StarBaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<StarBean> data;

	public String getRst() {
		return rst;
	}

	public List<StarBean> getData() {
		return data;
	}
}
