/*
 * Holds one call for professionals as strings plus its toudi list; zhuangtai is its only field
 * with a setter.
 */
package com.midalin.vbn.bean.findwork.pdet;

import java.io.Serializable;
import java.util.List;

/**
 * One call for professionals with the applications it got.
 */
public class FWADIP implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zzrid;
	private String jzid;
	private String title;
	private String cont;
	private String gongzhong;
	private String didian;
	/**
	 * dq_from and dq_to stay raw strings; nothing here checks that one comes before the other.
	 */
	private String dq_from;
	private String dq_to;
	private String zhuangtai;
	private List<FWADIItoudiP> toudi;

	public String getZzrid() {
		return zzrid;
	}

	public String getJzid() {
		return jzid;
	}

	public String getTitle() {
		return title;
	}

	public String getCont() {
		return cont;
	}

	public String getGongzhong() {
		return gongzhong;
	}

	public String getDidian() {
		return didian;
	}

	public String getDq_from() {
		return dq_from;
	}

	public String getDq_to() {
		return dq_to;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	/**
	 * Replaces zhuangtai with no check, so any string, null included, is kept and later read back
	 * by getZhuangtai.
	 */
	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public List<FWADIItoudiP> getToudi() {
		return toudi;
	}
}
