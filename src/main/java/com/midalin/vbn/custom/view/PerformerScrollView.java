/*
 * Records where each gesture went down and, on every move, refuses to intercept when the distance
 * from there is more horizontal than vertical; in all other cases ScrollView's own rule decides.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 艺人详情页的ScrollView：横向滑动交给子view（横向列表、可滑动删除的列表项），只拦截纵向滑动。
 */
public class PerformerScrollView extends ScrollView {

	/**
	 * Down point of the current gesture, compared against on each move.
	 */
	private float mDownX;
	private float mDownY;

	public PerformerScrollView(Context context) {
		super(context);
	}

	public PerformerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PerformerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A mostly horizontal move stays with the child.
				if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
					return false;
				}
				break;
			default:
				break;
		}
		// Down events also reach ScrollView so that its own drag tracking starts.
		return super.onInterceptTouchEvent(ev);
	}
}
