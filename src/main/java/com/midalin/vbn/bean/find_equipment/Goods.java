/*
 * One entry of a shop goods list. It holds the id, name, description, main image path and price,
 * all as strings read through getters.
 */
package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;

/**
 * One goods item of the shop lists.
 */
public class Goods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_desc;
	private String original_img;
	/**
	 * The price is a String, so it is shown as it arrives.
	 */
	private String shop_price;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getOriginal_img() {
		return original_img;
	}

	public String getShop_price() {
		return shop_price;
	}
}
