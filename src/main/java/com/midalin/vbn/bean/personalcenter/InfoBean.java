/*
 * Holds a user summary as seven read-only strings, shared by SimData, DaShangBean and TouGaoBean.
 * xingbie is a String here, unlike UserBean's int, so comparing the two needs a conversion; unset
 * fields read null.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * The user shown with an offer or tip.
 */
public class InfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String usrid;
	private String xingming;
	private String xingbie;
	private String shengri;
	private String chengshi;
	private String touxiang_lj;
	private String zhengmian_lj;

	public String getUsrid() {
		return usrid;
	}

	public String getXingming() {
		return xingming;
	}

	public String getXingbie() {
		return xingbie;
	}

	public String getShengri() {
		return shengri;
	}

	public String getChengshi() {
		return chengshi;
	}

	public String getTouxiang_lj() {
		return touxiang_lj;
	}

	public String getZhengmian_lj() {
		return zhengmian_lj;
	}
}
