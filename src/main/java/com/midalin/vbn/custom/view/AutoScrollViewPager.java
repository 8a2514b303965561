/*
 * A ViewPager that, once startAutoScroll is called, advances one page every INTERVAL ms through a
 * Runnable that reposts itself on the view's message queue. Every restart goes through
 * scheduleNext, which drops any pending post first; a touch down cancels the post, lifting the
 * finger starts a full interval again, and detaching from the window cancels it.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager：startAutoScroll 后每隔 INTERVAL 毫秒翻到下一页，最后一页之后回到第一页。
 * 手指按住时暂停，松开后重新计时；离开窗口时停止计时，回到窗口时继续。
 */
public class AutoScrollViewPager extends ViewPager {

	/** 翻页间隔(ms) */
	public static final int INTERVAL = 3000;

	private boolean isAutoScroll = false;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			// With one page or none nothing moves, but the task still reposts; with 3 pages, page
			// 2 goes to (2 + 1) % 3 = 0.
			if (count > 1) {
				setCurrentItem((getCurrentItem() + 1) % count, true);
			}
			scheduleNext();
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 开始自动轮播（已在轮播时重新计时）
	 */
	public void startAutoScroll() {
		isAutoScroll = true;
		scheduleNext();
	}

	private void scheduleNext() {
		// Removing first keeps at most one post pending, so repeated calls do not make pages turn
		// faster.
		removeCallbacks(scrollTask);
		if (isAutoScroll) {
			postDelayed(scrollTask, INTERVAL);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			removeCallbacks(scrollTask);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scheduleNext();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleNext();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
