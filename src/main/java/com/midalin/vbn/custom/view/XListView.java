/*
 * Extends the pull-to-refresh list with horizontal swipe detection. Every touch event goes first
 * to a GestureDetector and then, unchanged, to the parent list's handling, so a swipe never stops
 * the list from scrolling or being pulled. setXListViewListener stores one listener for two jobs:
 * it keeps it for the swipe callbacks and hands it to the parent for refresh and load-more. Swipes
 * are reported only after that call.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可下拉刷新、上拉加载更多的ListView（见custom.xlistview.XListView），另外识别横向快速滑动：
 * 向左滑回调onLeftSlip，向右滑回调onRightSlip。
 */
public class XListView extends com.midalin.vbn.custom.xlistview.XListView {

	/** 横向滑动至少这么远（dp）才算左滑或右滑 */
	private static final int SLIP_MIN_DISTANCE = 80;

	private IXListViewListener mSlipListener;
	private GestureDetector mGestureDetector;

	/**
	 * 刷新、加载更多和左右滑动的回调
	 */
	public interface IXListViewListener extends com.midalin.vbn.custom.xlistview.XListView.IXListViewListener {
		void onRightSlip();

		void onLeftSlip();
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Converts the dp threshold to pixels, rounding to the nearest value; at density 2.0, 80 *
		// 2 + 0.5 = 160.5 becomes 160 px.
		final int minDistance = (int) (SLIP_MIN_DISTANCE * context.getResources().getDisplayMetrics().density + 0.5f);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// With no listener, or without both events, there is nothing to compare or report.
				if (mSlipListener == null || e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// A fling counts only if its horizontal travel reaches minDistance and is at least
				// as large as its vertical travel, so a mostly vertical fling is left to the list.
				if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy)) {
					return false;
				}
				if (dx < 0) {
					mSlipListener.onLeftSlip();
				} else {
					mSlipListener.onRightSlip();
				}
				return true;
			}
		});
	}

	public void setXListViewListener(IXListViewListener listener) {
		mSlipListener = listener;
		super.setXListViewListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		// The detector's result is ignored, so the list still scrolls and pulls on the same
		// gesture that was reported as a swipe.
		return super.onTouchEvent(ev);
	}
}
