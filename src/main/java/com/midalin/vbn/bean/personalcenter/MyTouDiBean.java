package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One application or invitation of a crew (zhonglei 1 actor, 2 professional).
 */
public class MyTouDiBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zhonglei;
	private String zhuangtai;

	public String getZhonglei() {
		return zhonglei;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}
}
