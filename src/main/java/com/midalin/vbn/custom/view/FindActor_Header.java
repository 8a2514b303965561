/*
 * Inflates its layout into itself as root, making the layout's views its children; it has no
 * AttributeSet constructor, so code creates it, not XML.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 发现演员列表的头部：轮播图、独家声明和演员类型筛选。
 * 内容为布局 R.layout.find_actor_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class FindActor_Header extends RelativeLayout {

	public FindActor_Header(Context context) {
		super(context);
		inflate(context, R.layout.find_actor_header, this);
	}
}
