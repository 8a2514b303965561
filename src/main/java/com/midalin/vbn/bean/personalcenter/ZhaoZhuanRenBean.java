/*
 * Holds one set of details as thirteen String fields on top of BaseBean, with getters, setters and
 * a toString. Values are stored exactly as given, so ids, dates and the dq_from/dq_to pair stay as
 * unparsed text, and unset fields remain null. WoshidaoyanData keeps one of these in its
 * zhaozhuanren field.
 */
package com.midalin.vbn.bean.personalcenter;

import com.midalin.vbn.bean.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and older
 * serialized copies stop loading once a member is added or changed.
 */
public class ZhaoZhuanRenBean extends BaseBean implements Serializable {
	private String cont;
	private String didian;
	private String dq_from;
	private String dq_to;
	private String fabu_sj;
	private String gongzhong;
	private String jieshu_sj;
	private String jzid;
	private String title;
	private String tuijian_pm;
	private String usrid;
	private String zhuangtai;
	private String zzrid;

	public String getZzrid() {
		return zzrid;
	}

	public void setZzrid(String zzrid) {
		this.zzrid = zzrid;
	}

	public String getUsrid() {
		return usrid;
	}

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDidian() {
		return didian;
	}

	public void setDidian(String didian) {
		this.didian = didian;
	}

	public String getGongzhong() {
		return gongzhong;
	}

	public void setGongzhong(String gongzhong) {
		this.gongzhong = gongzhong;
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

	/**
	 * This is the only writer of cont declared in this class; callers must use setContl, because
	 * no setCont is declared here.
	 */
	public void setContl(String cont) {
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
		// Prints all thirteen declared fields, starting with zzrid, and null fields appear as the
		// text null.
		return "ZhaoZhuanRenBean [zzrid=" + zzrid + ", usrid=" + usrid
				+ ", jzid=" + jzid + ", fabu_sj=" + fabu_sj + ", jieshu_sj="
				+ jieshu_sj + ", zhuangtai=" + zhuangtai + ", title=" + title
				+ ", didian=" + didian + ", gongzhong=" + gongzhong
				+ ", dq_from=" + dq_from + ", dq_to=" + dq_to + ", cont="
				+ cont + ", tuijian_pm=" + tuijian_pm + "]";
	}
}
