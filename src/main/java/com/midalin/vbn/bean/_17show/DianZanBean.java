package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * Answer of 17show/dz (like): rst only.
 */
public class DianZanBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;

	public String getRst() {
		return rst;
	}
}
