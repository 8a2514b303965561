/*
 * Holds one tip row: change_amount and fabu_sj as raw strings, so sums or sorting need parsing,
 * plus the InfoBean of the user shown.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One tip given or received.
 */
public class DaShangBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String change_amount;
	private String fabu_sj;
	private InfoBean info;

	public String getChange_amount() {
		return change_amount;
	}

	public String getFabu_sj() {
		return fabu_sj;
	}

	public InfoBean getInfo() {
		return info;
	}
}
