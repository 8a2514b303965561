/*
 * Holds one crew with daoyan, title and three lists: calls for actors, calls for professionals and
 * toudi entries, whose zhonglei tells the kind.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * One crew with its calls and the applications it got.
 */
public class TheaterGroupBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An int, unlike every other jzid shown; an unset value reads 0.
	 */
	private int jzid;
	private String daoyan;
	private String title;
	private List<ZhaoYanYuanBean> zhaoyanyuan;
	private List<ZhaoZhuanRenBean> zhaozhuanren;
	private List<MyTouDiBean> toudi;

	public int getJzid() {
		return jzid;
	}

	public String getDaoyan() {
		return daoyan;
	}

	public String getTitle() {
		return title;
	}

	public List<ZhaoYanYuanBean> getZhaoyanyuan() {
		return zhaoyanyuan;
	}

	public List<ZhaoZhuanRenBean> getZhaozhuanren() {
		return zhaozhuanren;
	}

	public List<MyTouDiBean> getToudi() {
		return toudi;
	}
}
