package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of the shop with its sub categories.
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cat_name;
	private List<SecondaryChild> chlid;

	public String getCat_name() {
		return cat_name;
	}

	public List<SecondaryChild> getChlid() {
		return chlid;
	}
}
