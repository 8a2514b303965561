/*
 * Describes one search option and where it sits among three type levels; type_lv1, type_lv2 and
 * isSelecte are public fields as well as having getters, so other code can assign them directly.
 */
package com.midalin.vbn.model;

import com.midalin.vbn.constant.SearchTabEnum;

/**
 * 搜索页的一个选项（下拉框、"更多"标签页、筛选标签）：content 是显示的文字，key 是搜索时的参数名，
 * type_lv1 / type_lv2 / type_lv3 是它所在的一、二、三级类型，isSelecte 表示标签是否选中
 */
public class SearchModel {

	public SearchTabEnum type_lv1;
	public SearchTabEnum type_lv2;
	/**
	 * The only one of the three levels that is private with no setter, so outside code can read it
	 * but not assign it.
	 */
	private SearchTabEnum type_lv3;
	public boolean isSelecte;
	private String content;
	private String key;

	public SearchTabEnum getType_lv1() {
		return type_lv1;
	}

	public SearchTabEnum getType_lv2() {
		return type_lv2;
	}

	public SearchTabEnum getType_lv3() {
		return type_lv3;
	}

	public boolean isSelecte() {
		return isSelecte;
	}

	public void setIsSelecte(boolean isSelecte) {
		this.isSelecte = isSelecte;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
