/*
 * Holds one identity as three read-only strings, the Serializable counterpart of UserIdentify;
 * shenfen is text, so compare it with "1" or "2" as strings.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One identity of a user (shenfen 1 actor, 2 professional).
 */
public class ShenFenBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sfid;
	private String usrid;
	private String shenfen;

	public String getSfid() {
		return sfid;
	}

	public String getUsrid() {
		return usrid;
	}

	public String getShenfen() {
		return shenfen;
	}
}
