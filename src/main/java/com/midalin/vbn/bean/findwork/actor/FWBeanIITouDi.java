/*
 * Keeps the single tdid string of one application, read-only; FWBeanI lists these.
 */
package com.midalin.vbn.bean.findwork.actor;

import java.io.Serializable;

/**
 * One application to a call.
 */
public class FWBeanIITouDi implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tdid;

	public String getTdid() {
		return tdid;
	}
}
