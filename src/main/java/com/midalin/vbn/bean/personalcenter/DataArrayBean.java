/*
 * Holds one crew as read-only strings plus two lists; EditJuzuBean and
 * SearchJuZuByConditionListBean both use it as their element type, so a field change here affects
 * both answers.
 */
package com.midalin.vbn.bean.personalcenter;

import com.midalin.vbn.bean._17show.SelectItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * One crew in detail (juzu/jzxq, juzu/qblb) with its calls for actors.
 */
public class DataArrayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A String here, as in FWBeanI and FWADI, but an int in TheaterGroupBean.
	 */
	private String jzid;
	private String title;
	private String gongsi;
	private String type;
	private String didian;
	private String dq_from;
	private String dq_to;
	private String male_one;
	private String female_one;
	private String daoyantext;
	private String cont;
	private String play_type;
	private String jz_time;
	private String renzheng;
	/**
	 * The three pic fields are separate rather than a list, so code walking them must null-check
	 * each one.
	 */
	private String pic1_lj;
	private String pic2_lj;
	private String pic3_lj;
	private List<ZhaoYanYuanBean> zhaoyanyuan;
	/**
	 * Element type comes from the _17show package, so changes there also change how this list is
	 * read.
	 */
	private List<SelectItemBean> jingyanxiu;

	public String getJzid() {
		return jzid;
	}

	/**
	 * The only setter here; it stores the id with no format check, on an object whose other fields
	 * stay as received.
	 */
	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public String getTitle() {
		return title;
	}

	public String getGongsi() {
		return gongsi;
	}

	public String getType() {
		return type;
	}

	public String getDidian() {
		return didian;
	}

	public String getDq_from() {
		return dq_from;
	}

	public String getDq_to() {
		return dq_to;
	}

	public String getMale_one() {
		return male_one;
	}

	public String getFemale_one() {
		return female_one;
	}

	public String getDaoyantext() {
		return daoyantext;
	}

	public String getCont() {
		return cont;
	}

	public String getPlay_type() {
		return play_type;
	}

	public String getJz_time() {
		return jz_time;
	}

	public String getRenzheng() {
		return renzheng;
	}

	public String getPic1_lj() {
		return pic1_lj;
	}

	public String getPic2_lj() {
		return pic2_lj;
	}

	public String getPic3_lj() {
		return pic3_lj;
	}

	public List<ZhaoYanYuanBean> getZhaoyanyuan() {
		return zhaoyanyuan;
	}

	public List<SelectItemBean> getJingyanxiu() {
		return jingyanxiu;
	}
}
