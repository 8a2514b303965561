/*
 * Carries the invite screen's person as twelve Strings that a caller fills one setter at a time
 * and the screen reads back through getters. Fields never set stay null, so readers must allow for
 * null on any of them.
 */
package com.midalin.vbn.bean.findpeople.yonghu;

import java.io.Serializable;

/**
 * The person shown on the invite screen, taken from user/getinfo (decoded).
 */
public class YongHuNext implements Serializable {
	private static final long serialVersionUID = 1L;
	private String touxiang;
	private String name;
	private String nianling;
	private String nianlingduan;
	private String xingbie;
	private String qq;
	private String weixin;
	private String tel;
	private String truename;
	private String didian;
	private String zhiye;
	private String lianxifnagshi_sj;

	public String getTouxiang() {
		return touxiang;
	}

	/**
	 * Like every setter here, stores the reference as given without trimming or null checks, so an
	 * empty string replaces an earlier value and reads back as empty.
	 */
	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNianling(String nianling) {
		this.nianling = nianling;
	}

	public String getNianlingduan() {
		return nianlingduan;
	}

	public void setNianlingduan(String nianlingduan) {
		this.nianlingduan = nianlingduan;
	}

	public String getXingbie() {
		return xingbie;
	}

	/**
	 * xingbie is a String here, so an int value taken from UserBean must be turned into text
	 * before it is set.
	 */
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTruename() {
		return truename;
	}

	public String getDidian() {
		return didian;
	}

	public void setDidian(String didian) {
		this.didian = didian;
	}

	public String getZhiye() {
		return zhiye;
	}

	public void setZhiye(String zhiye) {
		this.zhiye = zhiye;
	}

	public String getLianxifnagshi_sj() {
		return lianxifnagshi_sj;
	}

	public void setLianxifnagshi_sj(String lianxifnagshi_sj) {
		this.lianxifnagshi_sj = lianxifnagshi_sj;
	}
}
