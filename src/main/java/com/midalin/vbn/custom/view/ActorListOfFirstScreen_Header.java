/*
 * Header view for the actor list that inflates its layout into itself; the hosting screen looks up
 * the child views.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 剧组端演员列表（首屏）的头部：轮播图、独家声明和明星脸匹配入口。
 * 内容为布局 R.layout.actor_list_of_first_screen_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class ActorListOfFirstScreen_Header extends RelativeLayout {

	public ActorListOfFirstScreen_Header(Context context) {
		super(context);
		inflate(context, R.layout.actor_list_of_first_screen_header, this);
	}
}
