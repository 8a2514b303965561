package com.midalin.vbn.bean.findpeople;

import java.io.Serializable;

/**
 * Answer of toudi/tj (apply or invite): rst only.
 */
public class Toudi implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;

	public String getRst() {
		return rst;
	}
}
