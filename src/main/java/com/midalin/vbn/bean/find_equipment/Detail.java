/*
 * One goods item in full. It holds the description, the main image and the list of further images,
 * plus the selling shop's id, name, phone and the price.
 */
package com.midalin.vbn.bean.find_equipment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One goods item in detail, with the shop that sells it.
 */
public class Detail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_desc;
	private String original_img;
	/**
	 * These extra image paths come in addition to original_img, and the list is null when none
	 * were given.
	 */
	private ArrayList<String> art_img;
	private String shop_id;
	private String shop_name;
	private String shop_phone;
	/**
	 * The price is kept as text, so any arithmetic needs parsing first.
	 */
	private String shop_price;

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getOriginal_img() {
		return original_img;
	}

	public ArrayList<String> getArt_img() {
		return art_img;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public String getShop_price() {
		return shop_price;
	}
}
