/*
 * Pairs rst with a list of DataArrayBean, as EditJuzuBean does; getData returns the stored list
 * itself, so edits to it alter this bean.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of juzu/qblb: rst and the crews.
 */
public class SearchJuZuByConditionListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<DataArrayBean> data;

	public String getRst() {
		return rst;
	}

	public List<DataArrayBean> getData() {
		return data;
	}
}
