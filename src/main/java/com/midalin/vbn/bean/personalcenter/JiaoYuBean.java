/*
 * Holds one education record keyed by jyid, read-only; UserBean lists these, and YongHuJiaoYu has
 * the other four fields without jyid, so only this class tells equal entries apart.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One education entry.
 */
public class JiaoYuBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jyid;
	private String xuexiaoming;
	private String xueli;
	private String rxsj;
	private String bysj;

	public String getJyid() {
		return jyid;
	}

	public String getXuexiaoming() {
		return xuexiaoming;
	}

	public String getXueli() {
		return xueli;
	}

	public String getRxsj() {
		return rxsj;
	}

	public String getBysj() {
		return bysj;
	}
}
