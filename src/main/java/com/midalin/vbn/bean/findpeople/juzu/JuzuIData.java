/*
 * One crew, read-only. It holds its id and title and three lists of what it offers: actor calls,
 * professional calls and competitions.
 */
package com.midalin.vbn.bean.findpeople.juzu;

import java.io.Serializable;
import java.util.List;

/**
 * One crew with its calls for actors, professionals and competitions.
 */
public class JuzuIData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jzid;
	private String title;
	/**
	 * Each of the three lists is null when the crew has none of that kind.
	 */
	private List<JuzuIIZYY> zhaoyanyuan;
	private List<JuzuIIZZR> zhaozhuanren;
	private List<JuzuIIJYX> jingyanxiu;

	public String getJzid() {
		return jzid;
	}

	public String getTitle() {
		return title;
	}

	public List<JuzuIIZYY> getZhaoyanyuan() {
		return zhaoyanyuan;
	}

	public List<JuzuIIZZR> getZhaozhuanren() {
		return zhaozhuanren;
	}

	public List<JuzuIIJYX> getJingyanxiu() {
		return jingyanxiu;
	}
}
