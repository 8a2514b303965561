/*
 * Holds one user's profile as twenty-three String fields plus four lists, all read-only through
 * getters that return the stored values untouched; no Base64 decoding happens here, so every
 * caller must decode text and addresses itself. Unlike UserBean, xingbie is a String, and the
 * lists use ShenFenBean, YongHuJiaoYu, StarBean and ShiPinBean rather than UserBean's own element
 * types, so moving data between the two classes means copying field by field.
 */
package com.midalin.vbn.bean.findpeople.yonghu;

import com.midalin.vbn.bean.findpeople.star.StarBean;
import com.midalin.vbn.bean.personalcenter.ShenFenBean;
import com.midalin.vbn.bean.personalcenter.ShiPinBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/getinfo: the user's profile (text and media URLs Base64) with identities, education, star look-alikes and videos.
 */
public class YongHu implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private String xingming;
	private String xingbie;
	private String agegroup;
	private String shengri;
	private String chengshi;
	private String qq;
	private String weixin;
	private String mob;
	private String lianxi_mob;
	/**
	 * shengao and tizhong are kept as strings, so any numeric comparison needs parsing first, and
	 * a missing or non-numeric value must be handled by the caller.
	 */
	private String shengao;
	private String tizhong;
	private String mycontent;
	private String is_look;
	private String touxiang_lj;
	private String zhengmian_lj;
	private String shenghuo_lj;
	private String shenghuo_lj2;
	private String shenghuo_lj3;
	private String quanshen_lj;
	private String quanshen_lj2;
	private String quanshen_lj3;
	private String jianjie_sp;
	/**
	 * Each list getter below returns the list object itself, so sorting or removing items through
	 * it changes this bean; a list absent from the answer stays null.
	 */
	private List<ShenFenBean> shenfen;
	private List<YongHuJiaoYu> jiaoyu;
	private List<StarBean> mingxing;
	private List<ShiPinBean> shipin;

	public String getRst() {
		return rst;
	}

	public String getXingming() {
		return xingming;
	}

	public String getXingbie() {
		return xingbie;
	}

	public String getAgegroup() {
		return agegroup;
	}

	public String getShengri() {
		return shengri;
	}

	public String getChengshi() {
		return chengshi;
	}

	public String getQq() {
		return qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getMob() {
		return mob;
	}

	public String getLianxi_mob() {
		return lianxi_mob;
	}

	public String getShengao() {
		return shengao;
	}

	public String getTizhong() {
		return tizhong;
	}

	public String getMycontent() {
		return mycontent;
	}

	public String getIs_look() {
		return is_look;
	}

	public String getTouxiang_lj() {
		return touxiang_lj;
	}

	public String getZhengmian_lj() {
		return zhengmian_lj;
	}

	public String getShenghuo_lj() {
		return shenghuo_lj;
	}

	public String getShenghuo_lj2() {
		return shenghuo_lj2;
	}

	public String getShenghuo_lj3() {
		return shenghuo_lj3;
	}

	public String getQuanshen_lj() {
		return quanshen_lj;
	}

	public String getQuanshen_lj2() {
		return quanshen_lj2;
	}

	public String getQuanshen_lj3() {
		return quanshen_lj3;
	}

	public String getJianjie_sp() {
		return jianjie_sp;
	}

	public List<ShenFenBean> getShenfen() {
		return shenfen;
	}

	public List<YongHuJiaoYu> getJiaoyu() {
		return jiaoyu;
	}

	public List<StarBean> getMingxing() {
		return mingxing;
	}

	public List<ShiPinBean> getShipin() {
		return shipin;
	}
}
