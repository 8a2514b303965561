/*
 * A child category, read-only. It holds the cat_id used to request that category's goods and its
 * cat_name.
 */
package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;

/**
 * A sub category of the shop.
 */
public class SecondaryChild implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cat_id;
	private String cat_name;

	public String getCat_id() {
		return cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}
}
