/*
 * Pairs rst with a list of DaShangBean, both read-only; getData returns the stored list itself, so
 * changes to it alter this bean.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/dslb: rst and the tips.
 */
public class DaShangArrayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<DaShangBean> data;

	public String getRst() {
		return rst;
	}

	public List<DaShangBean> getData() {
		return data;
	}
}
