/*
 * A ViewPager whose neighbouring pages show beside the current one; a tap that barely moves on a
 * visible page makes that page current, while swipes are left to ViewPager. dispatchTouchEvent
 * records the down point in screen coordinates, and on up pageAt finds the child under the finger
 * and positionOf turns its left edge into an adapter position.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 两边露出相邻页的ViewPager（父布局不裁剪子view，父布局的触摸事件转给它）。
 * 点一下露出来的相邻页时翻到那一页；滑动照常翻页。
 */
public class ClipViewPager extends ViewPager {

	private final int touchSlop;
	private float downRawX;
	private float downRawY;

	public ClipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
		} else if (action == MotionEvent.ACTION_UP) {
			// Screen coordinates are used, because events forwarded by the parent carry the
			// parent's coordinates.
			if (Math.abs(ev.getRawX() - downRawX) < touchSlop && Math.abs(ev.getRawY() - downRawY) < touchSlop) {
				View page = pageAt(ev.getRawX(), ev.getRawY());
				if (page != null) {
					int position = positionOf(page);
					PagerAdapter adapter = getAdapter();
					if (adapter != null && position >= 0 && position < adapter.getCount()
							&& position != getCurrentItem()) {
						setCurrentItem(position);
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 屏幕上 (rawX, rawY) 处的页
	 */
	private View pageAt(float rawX, float rawY) {
		int[] location = new int[2];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getLocationOnScreen(location);
			if (rawX >= location[0] && rawX < location[0] + child.getWidth()
					&& rawY >= location[1] && rawY < location[1] + child.getHeight()) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 页的位置：每页占 ViewPager 内容区的宽度加页间距
	 */
	private int positionOf(View page) {
		// Example: content width 600 and page margin 20 give 620 per page, so a page whose left is
		// 1240 past the left padding is position 2; rounding absorbs small offsets.
		int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
		// A zero width before layout yields -1, which the caller rejects.
		if (pageWidth <= 0) {
			return -1;
		}
		return Math.round((page.getLeft() - getPaddingLeft()) / (float) pageWidth);
	}
}
