/*
 * Holds one call for actors as read-only strings plus its toudi list; zyyid names the call and
 * jzid the crew it belongs to.
 */
package com.midalin.vbn.bean.findwork.actor;

import java.io.Serializable;
import java.util.List;

/**
 * One call for actors with the applications it got.
 */
public class FWBeanI implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zyyid;
	/**
	 * A String here, while TheaterGroupBean stores jzid as an int, so matching the two needs a
	 * conversion.
	 */
	private String jzid;
	private String title;
	private String cont;
	private String juese;
	private String xq_agegroup;
	private String xiaozhuan;
	private String beizhu;
	private String zhuangtai;
	/**
	 * Null when unset; otherwise its size is the number of applications the call got.
	 */
	private List<FWBeanIITouDi> toudi;

	public String getZyyid() {
		return zyyid;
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

	public String getJuese() {
		return juese;
	}

	public String getXq_agegroup() {
		return xq_agegroup;
	}

	public String getXiaozhuan() {
		return xiaozhuan;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public List<FWBeanIITouDi> getToudi() {
		return toudi;
	}
}
