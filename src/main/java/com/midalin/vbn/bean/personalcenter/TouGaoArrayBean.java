/*
 * Pairs rst with a list of TouGaoBean, both read-only; the list is returned as stored, so changes
 * to it alter this bean.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of yaoyue_jyx/tjlb: rst and the submissions.
 */
public class TouGaoArrayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<TouGaoBean> data;

	public String getRst() {
		return rst;
	}

	public List<TouGaoBean> getData() {
		return data;
	}
}
