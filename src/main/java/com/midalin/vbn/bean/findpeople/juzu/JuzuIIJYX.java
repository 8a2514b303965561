/*
 * A crew's competition, read-only. It holds its jyid and title.
 */
package com.midalin.vbn.bean.findpeople.juzu;

import java.io.Serializable;

/**
 * A competition of a crew.
 */
public class JuzuIIJYX implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jyid;
	private String title;

	public String getJyid() {
		return jyid;
	}

	public String getTitle() {
		return title;
	}
}
