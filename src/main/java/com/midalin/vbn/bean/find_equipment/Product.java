package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;
import java.util.List;

/**
 * The page of goods of a goods list.
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Goods> list;

	public List<Goods> getList() {
		return list;
	}
}
