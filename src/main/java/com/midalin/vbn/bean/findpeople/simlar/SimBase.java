package com.midalin.vbn.bean.findpeople.simlar;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of mingxing/xsmxlb: rst and the users who look like the star.
 */
public class SimBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<SimData> data;

	public String getRst() {
		return rst;
	}

	public List<SimData> getData() {
		return data;
	}
}
