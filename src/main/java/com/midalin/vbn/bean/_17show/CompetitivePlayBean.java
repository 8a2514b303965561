package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * Answer of zhaoyanyuan/xg when a role is made a competition: rst only.
 */
public class CompetitivePlayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;

	public String getRst() {
		return rst;
	}
}
