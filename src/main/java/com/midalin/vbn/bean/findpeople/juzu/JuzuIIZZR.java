package com.midalin.vbn.bean.findpeople.juzu;

import java.io.Serializable;

/**
 * A call for professionals of a crew.
 */
public class JuzuIIZZR implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zzrid;
	private String title;

	public String getZzrid() {
		return zzrid;
	}

	public String getTitle() {
		return title;
	}
}
