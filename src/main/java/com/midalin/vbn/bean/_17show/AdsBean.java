package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * An advert picture shown above the 17show lists.
 */
public class AdsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pic1_lj;

	public String getPic1_lj() {
		return pic1_lj;
	}
}
