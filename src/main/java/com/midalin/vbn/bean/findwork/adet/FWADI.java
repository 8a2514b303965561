/*
 * Holds one call's detail as read-only strings and a nested crew summary; it carries jzid but no
 * call id of its own.
 */
package com.midalin.vbn.bean.findwork.adet;

import com.midalin.vbn.bean.findwork.actor.FWBeanIITouDi;
import com.midalin.vbn.bean.personalcenter.JuZuArrayBean;
import java.io.Serializable;
import java.util.List;

/**
 * A call for actors in detail, with its crew.
 */
public class FWADI implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jzid;
	private String cont;
	private String juese;
	private String xq_agegroup;
	private String xiaozhuan;
	private String beizhu;
	/**
	 * A single object, not a list; JuZuArrayBean has no jzid, so the jzid field above is the only
	 * link back to the full crew.
	 */
	private JuZuArrayBean juzu;

	public String getJzid() {
		return jzid;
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

	public JuZuArrayBean getJuzu() {
		return juzu;
	}
}
