package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * One line of text shown for a competition.
 */
public class SelectShowItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String xxtext;

	public String getXxtext() {
		return xxtext;
	}
}
