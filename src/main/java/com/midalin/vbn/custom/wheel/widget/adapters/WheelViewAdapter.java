package com.midalin.vbn.custom.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器：项数和每一项的view
 */
public interface WheelViewAdapter {
	/**
	 * @return 项数
	 */
	int getItemsCount();

	/**
	 * 取第index项的view
	 * @param index 项的位置
	 * @param convertView 可复用的旧view，可为null
	 * @param parent 放置项的父view
	 * @return 项的view，index越界时为null
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
