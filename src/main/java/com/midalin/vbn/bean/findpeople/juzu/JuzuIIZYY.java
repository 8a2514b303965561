package com.midalin.vbn.bean.findpeople.juzu;

import java.io.Serializable;

/**
 * A call for actors of a crew.
 */
public class JuzuIIZYY implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zyyid;
	private String title;

	public String getZyyid() {
		return zyyid;
	}

	public String getTitle() {
		return title;
	}
}
