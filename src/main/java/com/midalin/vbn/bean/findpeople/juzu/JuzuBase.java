package com.midalin.vbn.bean.findpeople.juzu;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of juzu/qblb for the invite screens: rst and the crews.
 */
public class JuzuBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<JuzuIData> data;

	public String getRst() {
		return rst;
	}

	public List<JuzuIData> getData() {
		return data;
	}
}
