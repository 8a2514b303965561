/*
 * Holds touxiang_lj and xingming, read-only; it has no usrid, so it cannot identify the user on
 * its own.
 */
package com.midalin.vbn.bean.personalcenter.online;

import java.io.Serializable;

/**
 * The user of an application.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String touxiang_lj;
	private String xingming;

	public String getTouxiang_lj() {
		return touxiang_lj;
	}

	public String getXingming() {
		return xingming;
	}
}
