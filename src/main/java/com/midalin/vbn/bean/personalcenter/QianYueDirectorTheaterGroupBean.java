package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of juzu/qblb for the contract screen: rst (0 is success) and the crews.
 */
public class QianYueDirectorTheaterGroupBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int rst;
	private List<TheaterGroupBean> data;

	public int getRst() {
		return rst;
	}

	public List<TheaterGroupBean> getData() {
		return data;
	}
}
