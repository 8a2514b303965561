/*
 * ScrollView subclass that changes only the interception step of touch dispatch, and it keeps the
 * three standard ScrollView constructors.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不拦截触摸事件，交给子控件处理
 */
public class ParentsScrollView extends ScrollView {

	public ParentsScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ParentsScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentsScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false means this view never takes over a gesture from a child, so it can only
		// scroll on events that reach its own onTouchEvent.
		return false;
	}

}
