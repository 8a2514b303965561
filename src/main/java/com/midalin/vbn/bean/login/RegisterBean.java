/*
 * Adds three read-only strings to BaseBean; a step whose answer lacks one of them leaves that
 * getter returning null.
 */
package com.midalin.vbn.bean.login;

import com.midalin.vbn.bean.BaseBean;

/**
 * user/fgtpwda、user/fgtpwdb 的返回：第一步给出 sid、rid（验证码记录），第二步给出 usrid
 */
public class RegisterBean extends BaseBean {

	private String sid;
	private String rid;
	private String usrid;

	public String getSid() {
		return sid;
	}

	public String getRid() {
		return rid;
	}

	public String getUsrid() {
		return usrid;
	}
}
