/*
 * Inflates its layout with itself as root, so the layout's views are its children; only a Context
 * constructor exists, so it is made in code.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 发现剧组列表的头部：轮播图、独家声明和剧组类型筛选。
 * 内容为布局 R.layout.find_crew_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class FindCrew_Header extends RelativeLayout {

	public FindCrew_Header(Context context) {
		super(context);
		inflate(context, R.layout.find_crew_header, this);
	}
}
