/*
 * Holds the same nine String fields as XuanXiuArrayBean, with matching getters and setters, and
 * also declares Serializable so instances can be written with Java serialization. Every field is a
 * String, so ids, dates and status values stay as unparsed text and remain null until set.
 */
package com.midalin.vbn.bean.personalcenter;

import com.midalin.vbn.bean.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so the runtime derives one from the class shape, and
 * adding or renaming a member stops older serialized copies from loading.
 */
public class ZhaoXuanXiuBean extends BaseBean implements Serializable {
	private String cont;
	private String fabu_sj;
	private String jieshu_sj;
	private String jzid;
	private String title;
	private String tuijian_pm;
	private String usrid;
	private String zhuangtai;
	private String zxxid;

	public String getZxxid() {
		return zxxid;
	}

	public void setZxxid(String zxxid) {
		this.zxxid = zxxid;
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
}
