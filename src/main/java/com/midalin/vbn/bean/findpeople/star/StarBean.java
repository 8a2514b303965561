/*
 * Holds mxid, mingxing and pic1_lj as read-only strings; pic1_lj is also the field name
 * UserBean.Picture uses.
 */
package com.midalin.vbn.bean.findpeople.star;

import java.io.Serializable;

/**
 * One star: id and name.
 */
public class StarBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mxid;
	private String mingxing;
	private String pic1_lj;

	public String getMxid() {
		return mxid;
	}

	public String getMingxing() {
		return mingxing;
	}

	public String getPic1_lj() {
		return pic1_lj;
	}
}
