package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * One 17show category (17show/fllmlb): id and name.
 */
public class ClassedItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
