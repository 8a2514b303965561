/*
 * Inflates its layout into itself as root, making the layout's views its children; lacking an
 * AttributeSet constructor, it is created in code.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 搜索结果列表的头部：剧组、演员，列表下面是经纪人。
 * 内容为布局 R.layout.search_crew_actor_layout_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class Search_CrewActor_Layout_Header extends RelativeLayout {

	public Search_CrewActor_Layout_Header(Context context) {
		super(context);
		inflate(context, R.layout.search_crew_actor_layout_header, this);
	}
}
