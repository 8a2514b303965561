package com.midalin.vbn.bean.findwork.pdet;

import java.io.Serializable;

/**
 * One application to a call for professionals.
 */
public class FWADIItoudiP implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tdid;

	public String getTdid() {
		return tdid;
	}
}
