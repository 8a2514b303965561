/*
 * Stores one set of details as mostly String fields plus the int pair nl_from and nl_to, with a
 * getter and setter for each field and a toString. Values pass through unchanged: nothing checks
 * that nl_from is at most nl_to, that jieshu_sj follows fabu_sj, or that the id fields are
 * numeric. WoshidaoyanData holds one of these in its zhaoyanyuan field, so it is serialized along
 * with that record.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

public class ZhaoYanYuanBean implements Serializable {
	/**
	 * The fixed serialVersionUID keeps the stream identifier stable. Adding a field therefore
	 * still lets older serialized copies load, with the new field left at its default, while
	 * retyping or removing a field needs care.
	 */
	private static final long serialVersionUID = 1L;
	private String beizhu;
	private String cont;// "描述",
	private String didian;// "地点",
	/**
	 * dq_from and dq_to are Strings, unlike the int pair nl_from and nl_to, so any comparison or
	 * ordering between them has to be parsed by the caller.
	 */
	private String dq_from;
	private String dq_to;
	private String fabu_sj;// "发布时间",
	private String jieshu_sj;// "结束时间",
	private String jsid;// "角色id",
	private String juese;// "角色描述",
	private String jzid;// "剧组id",
	private String mxid;
	/**
	 * nl_from and nl_to are ints, so an unset bound reads as 0 rather than null and cannot be told
	 * apart from an explicit 0.
	 */
	private int nl_from;
	private int nl_to;
	private String title;// "名称",
	private String tuijian_pm;// "是否推荐",
	private String type;
	private String uerid;
	private String xiaozhuan;
	private String xq_agegroup;// "年龄组id",
	private String zhuangtai;// "状态",
	private String zhuangtai_sj;// "状态时间",
	private String zyyid;// "招演员主鍵id",

	public String getJsid() {
		return jsid;
	}

	public void setJsid(String jsid) {
		this.jsid = jsid;
	}

	public String getXq_agegroup() {
		return xq_agegroup;
	}

	public void setXq_agegroup(String xq_agegroup) {
		this.xq_agegroup = xq_agegroup;
	}

	public String getXiaozhuan() {
		return xiaozhuan;
	}

	public void setXiaozhuan(String xiaozhuan) {
		this.xiaozhuan = xiaozhuan;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZyyid() {
		return zyyid;
	}

	public void setZyyid(String zyyid) {
		this.zyyid = zyyid;
	}

	public String getUerid() {
		return uerid;
	}

	public void setUerid(String uerid) {
		this.uerid = uerid;
	}

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public String getMxid() {
		return mxid;
	}

	public void setMxid(String mxid) {
		this.mxid = mxid;
	}

	public String getFabu_sj() {
		return fabu_sj;
	}

	public void setFabu_sj(String fabu_sj) {
		this.fabu_sj = fabu_sj;
	}

	public String getJieshu_sj() {
		return jieshu_sj;
	}

	public void setJieshu_sj(String jieshu_sj) {
		this.jieshu_sj = jieshu_sj;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getZhuangtai_sj() {
		return zhuangtai_sj;
	}

	public void setZhuangtai_sj(String zhuangtai_sj) {
		this.zhuangtai_sj = zhuangtai_sj;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNl_from() {
		return nl_from;
	}

	public void setNl_from(int nl_from) {
		this.nl_from = nl_from;
	}

	public int getNl_to() {
		return nl_to;
	}

	public void setNl_to(int nl_to) {
		this.nl_to = nl_to;
	}

	public String getDidian() {
		return didian;
	}

	public void setDidian(String didian) {
		this.didian = didian;
	}

	public String getJuese() {
		return juese;
	}

	public void setJuese(String juese) {
		this.juese = juese;
	}

	public String getDq_from() {
		return dq_from;
	}

	public void setDq_from(String dq_from) {
		this.dq_from = dq_from;
	}

	public String getDq_to() {
		return dq_to;
	}

	public void setDq_to(String dq_to) {
		this.dq_to = dq_to;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

	public String getTuijian_pm() {
		return tuijian_pm;
	}

	public void setTuijian_pm(String tuijian_pm) {
		this.tuijian_pm = tuijian_pm;
	}

	@Override
	public String toString() {
		// Fields are printed in a different order from their declarations, starting with zyyid and
		// uerid. A field shows up in this output only once it is added to this concatenation by
		// hand, and null Strings print as the text null.
		return "ZhaoYanYuanBean [zyyid=" + zyyid + ", uerid=" + uerid
				+ ", jzid=" + jzid + ", mxid=" + mxid + ", fabu_sj=" + fabu_sj
				+ ", jieshu_sj=" + jieshu_sj + ", zhuangtai=" + zhuangtai
				+ ", zhuangtai_sj=" + zhuangtai_sj + ", title=" + title
				+ ", nl_from=" + nl_from + ", nl_to=" + nl_to + ", didian="
				+ didian + ", juese=" + juese + ", dq_from=" + dq_from
				+ ", dq_to=" + dq_to + ", cont=" + cont + ", tuijian_pm="
				+ tuijian_pm + ", xq_agegroup=" + xq_agegroup + ", xiaozhuan="
				+ xiaozhuan + ", beizhu=" + beizhu + ", type=" + type + "]";
	}
}
