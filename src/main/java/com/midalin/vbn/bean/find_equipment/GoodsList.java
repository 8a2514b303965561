package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;

/**
 * Answer of the shop's goods list.
 */
public class GoodsList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Product product;

	public Product getProduct() {
		return product;
	}
}
