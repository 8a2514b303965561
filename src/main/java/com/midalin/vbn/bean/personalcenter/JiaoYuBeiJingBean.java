package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * Answer of jiaoyu/tj, xg and sc: rst only.
 */
public class JiaoYuBeiJingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;

	public String getRst() {
		return rst;
	}
}
