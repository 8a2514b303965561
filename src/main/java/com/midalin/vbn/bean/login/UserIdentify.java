/*
 * Holds one identity as three read-only strings; shenfen is text, so compare it with "1" or "2",
 * not with ints.
 */
package com.midalin.vbn.bean.login;

/**
 * 用户的一个身份：sfid 身份记录 id，shenfen 1 演员 / 2 专业人员
 */
public class UserIdentify {

	private String sfid;
	private String shenfen;
	private String usrid;

	public String getSfid() {
		return sfid;
	}

	public String getShenfen() {
		return shenfen;
	}

	public String getUsrid() {
		return usrid;
	}
}
