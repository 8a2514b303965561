/*
 * Holds one application: tdid, usr, zhuangtai and zhuangtai_sj as strings, plus the applicant's
 * UserInfo and the ActorData of its call. Getters return the nested objects as stored, so unset
 * ones read null.
 */
package com.midalin.vbn.bean.personalcenter.online;

import java.io.Serializable;

/**
 * One application with its user and its call for actors.
 */
public class OnlineData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tdid;
	private String usr;
	private String zhuangtai;
	private String zhuangtai_sj;
	private UserInfo info;
	private ActorData zhaoyanyuan;

	public String getTdid() {
		return tdid;
	}

	public String getUsr() {
		return usr;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public String getZhuangtai_sj() {
		return zhuangtai_sj;
	}

	public UserInfo getInfo() {
		return info;
	}

	public ActorData getZhaoyanyuan() {
		return zhaoyanyuan;
	}
}
