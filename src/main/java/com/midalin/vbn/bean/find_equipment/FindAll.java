package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the shop's category list: errcode (0 is success) and the categories.
 */
public class FindAll implements Serializable {
	private static final long serialVersionUID = 1L;
	private int errcode;
	private List<Category> category;

	public int getErrcode() {
		return errcode;
	}

	public List<Category> getCategory() {
		return category;
	}
}
