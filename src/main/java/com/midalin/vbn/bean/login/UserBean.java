/*
 * Holds one user's profile on top of BaseBean: twenty-six Strings, an int xingbie and five lists,
 * read through getters that return stored values undecoded and the list objects themselves. Only
 * zhengmian_lj and xingbie have setters, so a caller can patch these two after a response without
 * rebuilding the object.
 */
package com.midalin.vbn.bean.login;

import java.util.List;

import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.personalcenter.JiaoYuBean;

/**
 * user/login、user/getinfo、user/chginfo 返回的用户信息（文字、图片地址为 Base64）；
 * xingbie：1 男，2 女，未返回时为 -1
 */
public class UserBean extends BaseBean {
	private String usrid;
	private String auid;
	private String mob;
	private String xingming;
	private String yonghuming;
	private String agegroup;
	private String shengri;
	private String chengshi;
	private String qq;
	private String weixin;
	private String lianxi_mob;
	private String shenfenzheng;
	private String shengao;
	private String tizhong;
	private String mycontent;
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
	 * Kept as a String, so sums or comparisons of the amount need parsing, and a non-numeric value
	 * has to be handled by the caller.
	 */
	private String ybn_money;
	private String ybn_money_content;
	/**
	 * The initializer runs when the object is built, so a field left unassigned reads -1, and a
	 * check such as getXingbie() == 1 never matches an unknown value.
	 */
	private int xingbie = -1;
	private List<UserIdentify> shenfen;
	private List<JiaoYuBean> jiaoyu;
	private List<Crew> juzu;
	/**
	 * The list field is named mingixng, unlike mingxing in YongHu, and holds the nested Picture
	 * type rather than StarBean.
	 */
	private List<Picture> mingixng;
	private List<Video> shipin;

	public String getUsrid() {
		return usrid;
	}

	public String getAuid() {
		return auid;
	}

	public String getMob() {
		return mob;
	}

	public String getXingming() {
		return xingming;
	}

	public String getYonghuming() {
		return yonghuming;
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

	public String getLianxi_mob() {
		return lianxi_mob;
	}

	public String getShenfenzheng() {
		return shenfenzheng;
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

	public String getTouxiang_lj() {
		return touxiang_lj;
	}

	public String getZhengmian_lj() {
		return zhengmian_lj;
	}

	public void setZhengmian_lj(String zhengmian_lj) {
		this.zhengmian_lj = zhengmian_lj;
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

	public String getYbn_money() {
		return ybn_money;
	}

	public String getYbn_money_content() {
		return ybn_money_content;
	}

	public int getXingbie() {
		return xingbie;
	}

	/**
	 * Stores any int with no range check; values other than 1, 2 and -1 are kept as given.
	 */
	public void setXingbie(int xingbie) {
		this.xingbie = xingbie;
	}

	public List<UserIdentify> getShenfen() {
		return shenfen;
	}

	public List<JiaoYuBean> getJiaoyu() {
		return jiaoyu;
	}

	public List<Crew> getJuzu() {
		return juzu;
	}

	public List<Picture> getMingixng() {
		return mingixng;
	}

	public List<Video> getShipin() {
		return shipin;
	}

	/** 明星脸图片 */
	public static class Picture {
		private String pic1_lj;

		public String getPic1_lj() {
			return pic1_lj;
		}
	}

	/** 用户的视频 */
	public static class Video {
		/**
		 * Video keeps id and fengmian_lj; both nested classes are static, so they hold no link to
		 * an enclosing UserBean and can be created alone.
		 */
		private String id;
		private String fengmian_lj;

		public String getId() {
			return id;
		}

		public String getFengmian_lj() {
			return fengmian_lj;
		}
	}
}
