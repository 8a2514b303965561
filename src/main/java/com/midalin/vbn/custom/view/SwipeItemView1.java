/*
 * Passes its own holder to SwipeItemView's protected constructor: a horizontal LinearLayout with
 * two 80dp action blocks, gray then red, carrying the ids add and stop. All swipe behaviour is
 * inherited, and the open width is the two blocks together.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.midalin.vbn.R;

/**
 * 发布列表的可左滑列表项：左滑露出两个操作区，"添加角色"（id为add）和"停止招募"（id为stop）。
 * 滑动的处理与SwipeItemView相同。
 */
public class SwipeItemView1 extends SwipeItemView {

	public SwipeItemView1(Context context) {
		super(context, createHolder(context));
	}

	private static View createHolder(Context context) {
		LinearLayout holder = new LinearLayout(context);
		holder.setOrientation(LinearLayout.HORIZONTAL);
		holder.addView(createAction(context, R.id.add, "添加角色", Color.GRAY),
				new LinearLayout.LayoutParams(dp(context, 80), LayoutParams.MATCH_PARENT));
		holder.addView(createAction(context, R.id.stop, "停止招募", Color.RED),
				new LinearLayout.LayoutParams(dp(context, 80), LayoutParams.MATCH_PARENT));
		// A wrap width makes SwipeItemView measure the holder unbounded, so it takes both actions'
		// width, 2 x 80dp.
		holder.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return holder;
	}

	private static View createAction(Context context, int id, String text, int color) {
		LinearLayout action = new LinearLayout(context);
		// The ids let the row's owner find each action with findViewById.
		action.setId(id);
		action.setGravity(Gravity.CENTER);
		action.setBackgroundColor(color);
		action.addView(createLabel(context, text));
		return action;
	}
}
