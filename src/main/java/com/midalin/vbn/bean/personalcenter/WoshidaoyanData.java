/*
 * Holds one record that combines scalar fields with six nested beans: InfoBean, JuZuArrayBean,
 * ShenFenBean, ShiPinBean, ZhaoZhuanRenBean and ZhaoYanYuanBean. Each field has a plain getter and
 * setter, with no validation or copying. A setter stores the reference it is given, so a nested
 * bean changed after setInfo or setJuzu also shows through the getter. Java serialization of an
 * instance follows every non-null nested bean as well, and toString joins every field into one
 * bracketed string.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * changing a member makes previously serialized copies fail to read back.
 */
public class WoshidaoyanData implements Serializable {
	private String daoyan_yj;
	private String fabu_sj;
	private InfoBean info;
	private JuZuArrayBean juzu;
	/**
	 * The int fields from jzid through zyyzrid start at 0 when never set, so an absent value
	 * cannot be told apart from an explicit 0, while the String and bean fields start at null.
	 */
	private int jzid;
	private int sfspid;
	private ShenFenBean shenfen;
	private ShiPinBean shipin;
	private String shixi_sj;
	private String shixi_uuid;
	private int tdid;
	private int tuijian_pm;
	private int usr;
	private int usrid;
	private String yanyuan_yj;
	private ZhaoZhuanRenBean zhaozhuanren;
	private ZhaoYanYuanBean zhaoyanyuan;
	private int zhonglei;
	private int zhuangtai;
	private String zhuangtai_sj;
	private int zyyzrid;

	public String getDaoyan_yj() {
		return daoyan_yj;
	}

	public void setDaoyan_yj(String daoyan_yj) {
		this.daoyan_yj = daoyan_yj;
	}

	public String getFabu_sj() {
		return fabu_sj;
	}

	public void setFabu_sj(String fabu_sj) {
		this.fabu_sj = fabu_sj;
	}

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	public JuZuArrayBean getJuzu() {
		return juzu;
	}

	public void setJuzu(JuZuArrayBean juzu) {
		this.juzu = juzu;
	}

	public int getJzid() {
		return jzid;
	}

	public void setJzid(int jzid) {
		this.jzid = jzid;
	}

	public int getSfspid() {
		return sfspid;
	}

	public void setSfspid(int sfspid) {
		this.sfspid = sfspid;
	}

	public ShenFenBean getShenfen() {
		return shenfen;
	}

	public void setShenfen(ShenFenBean shenfen) {
		this.shenfen = shenfen;
	}

	public ShiPinBean getShipin() {
		return shipin;
	}

	public void setShipin(ShiPinBean shipin) {
		this.shipin = shipin;
	}

	public String getShixi_sj() {
		return shixi_sj;
	}

	public void setShixi_sj(String shixi_sj) {
		this.shixi_sj = shixi_sj;
	}

	public String getShixi_uuid() {
		return shixi_uuid;
	}

	public void setShixi_uuid(String shixi_uuid) {
		this.shixi_uuid = shixi_uuid;
	}

	public int getTdid() {
		return tdid;
	}

	public void setTdid(int tdid) {
		this.tdid = tdid;
	}

	/**
	 * tuijian_pm is an int here, but the other beans in this package keep a field of the same name
	 * as a String, so copying between them needs a parse or a format step.
	 */
	public int getTuijian_pm() {
		return tuijian_pm;
	}

	public void setTuijian_pm(int tuijian_pm) {
		this.tuijian_pm = tuijian_pm;
	}

	public int getUsr() {
		return usr;
	}

	public void setUsr(int usr) {
		this.usr = usr;
	}

	public int getUsrid() {
		return usrid;
	}

	public void setUsrid(int usrid) {
		this.usrid = usrid;
	}

	public String getYanyuan_yj() {
		return yanyuan_yj;
	}

	public void setYanyuan_yj(String yanyuan_yj) {
		this.yanyuan_yj = yanyuan_yj;
	}

	public ZhaoZhuanRenBean getZhaozhuanren() {
		return zhaozhuanren;
	}

	public void setZhaozhuanren(ZhaoZhuanRenBean zhaozhuanren) {
		this.zhaozhuanren = zhaozhuanren;
	}

	public ZhaoYanYuanBean getZhaoyanyuan() {
		return zhaoyanyuan;
	}

	public void setZhaoyanyuan(ZhaoYanYuanBean zhaoyanyuan) {
		this.zhaoyanyuan = zhaoyanyuan;
	}

	public int getZhonglei() {
		return zhonglei;
	}

	public void setZhonglei(int zhonglei) {
		this.zhonglei = zhonglei;
	}

	public int getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(int zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getZhuangtai_sj() {
		return zhuangtai_sj;
	}

	public void setZhuangtai_sj(String zhuangtai_sj) {
		this.zhuangtai_sj = zhuangtai_sj;
	}

	public int getZyyzrid() {
		return zyyzrid;
	}

	public void setZyyzrid(int zyyzrid) {
		this.zyyzrid = zyyzrid;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and nested beans are appended through their own
		// toString, so zhaozhuanren and zhaoyanyuan expand into their bracketed forms. A null
		// field prints as the text null rather than throwing.
		return "WoshidaoyanData [daoyan_yj=" + daoyan_yj + ", fabu_sj="
				+ fabu_sj + ", info=" + info + ", juzu=" + juzu + ", jzid="
				+ jzid + ", sfspid=" + sfspid + ", shenfen=" + shenfen
				+ ", shipin=" + shipin + ", shixi_sj=" + shixi_sj
				+ ", shixi_uuid=" + shixi_uuid + ", tdid=" + tdid
				+ ", tuijian_pm=" + tuijian_pm + ", usr=" + usr + ", usrid="
				+ usrid + ", yanyuan_yj=" + yanyuan_yj + ", zhaozhuanren="
				+ zhaozhuanren + ", zhaoyanyuan=" + zhaoyanyuan + ", zhonglei="
				+ zhonglei + ", zhuangtai=" + zhuangtai + ", zhuangtai_sj="
				+ zhuangtai_sj + ", zyyzrid=" + zyyzrid + "]";
	}
}
