/*
 * The response listing the 17show categories: the rst code and the category items.
 */
package com.midalin.vbn.bean._17show;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of 17show/fllmlb: rst and the categories.
 */
public class ClassedListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	/**
	 * This is null when the response has no data, so callers check it before they iterate.
	 */
	private List<ClassedItemBean> data;

	public String getRst() {
		return rst;
	}

	public List<ClassedItemBean> getData() {
		return data;
	}
}
