/*
 * Holds a crew summary as five read-only strings, nested in FWADI and TouGaoBean; it has no jzid,
 * so the crew is identified only through the object that holds it.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * The crew an offer or call belongs to.
 */
public class JuZuArrayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String dq_from;
	private String dq_to;
	private String renzheng;
	private String pic1_lj;

	public String getTitle() {
		return title;
	}

	public String getDq_from() {
		return dq_from;
	}

	public String getDq_to() {
		return dq_to;
	}

	public String getRenzheng() {
		return renzheng;
	}

	public String getPic1_lj() {
		return pic1_lj;
	}
}
