/*
 * Holds one education record as four read-only strings; unlike JiaoYuBean it has no jyid, so two
 * equal entries cannot be told apart.
 */
package com.midalin.vbn.bean.findpeople.yonghu;

import java.io.Serializable;

/**
 * One education entry of a user.
 */
public class YongHuJiaoYu implements Serializable {
	private static final long serialVersionUID = 1L;
	private String xuexiaoming;
	private String xueli;
	private String rxsj;
	private String bysj;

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
