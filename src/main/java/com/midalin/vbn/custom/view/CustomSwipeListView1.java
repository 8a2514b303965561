/*
 * Reports the public move flag as the parent list's swipe switch, so rows in this list only swipe
 * after a caller sets move to true; it starts false, which makes the list behave as a plain one.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布列表用的可左滑ListView：只有move为true时（自己的发布页）行才可以左滑，否则是普通列表。
 */
public class CustomSwipeListView1 extends CustomSwipeListView {

	/** 是否允许行左滑 */
	public boolean move = false;

	public CustomSwipeListView1(Context context) {
		super(context);
	}

	public CustomSwipeListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSwipeListView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean isSwipeEnabled() {
		return move;
	}
}
