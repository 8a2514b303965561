package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;

/**
 * Answer of the shop's goods detail.
 */
public class GoodsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}
}
