/*
 * Reveals a menu view underneath by moving the center view sideways with translationX.
 * Interception decides on press and on horizontal moves whether this layout takes the gesture.
 * onTouchEvent then follows the finger, and on release it snaps open or closed through setOpen's
 * animation. The drag-open permission is static and shared by every instance.
 */
package com.midalin.vbn.view.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：左菜单在下面，中间页在上面；showLeftView 打开或关闭左菜单（中间页右移露出菜单）。
 * 向右拖动中间页也能打开，但只在 setCanSliding 允许时（中间页的 ViewPager 在第一页时才允许，
 * 免得和翻页冲突）；打开时向左拖动或点中间页关闭
 */
public class SlidingMenu extends FrameLayout {

	/** 是否允许拖出左菜单 */
	private static boolean canSlideLeft = true;
	/** 是否允许拖出右菜单（没有右菜单，只记录） */
	private static boolean canSlideRight = false;

	private final int mMenuWidth;
	private final int mTouchSlop;
	private View mCenterView;
	private boolean mOpen;
	private float mDownX;
	private float mDownY;
	private boolean mDragging;

	public SlidingMenu(Context context) {
		super(context);
		// The menu is three quarters of the screen width, for example 810 px on a 1080 px screen.
		mMenuWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static void setCanSliding(boolean left, boolean right) {
		canSlideLeft = left;
		canSlideRight = right;
	}

	public void setLeftView(View view) {
		// Index 0 keeps the menu below the center view, which is added later and so drawn on top.
		addView(view, 0, new LayoutParams(mMenuWidth, LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		mCenterView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 打开或关闭左菜单 */
	public void showLeftView() {
		setOpen(!mOpen);
	}

	public boolean isLeftOpen() {
		return mOpen;
	}

	private void setOpen(boolean open) {
		mOpen = open;
		mCenterView.animate().translationX(open ? mMenuWidth : 0).setDuration(250).start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			// 打开时点在中间页上：关闭菜单
			return mOpen && ev.getX() > mMenuWidth;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				// This is decided only once the move passes the touch slop and is more horizontal
				// than vertical. A right drag opens only when closed and allowed, and a left drag
				// only closes.
				mDragging = (dx > 0 && !mOpen && canSlideLeft) || (dx < 0 && mOpen);
			}
			return mDragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float base = mOpen ? mMenuWidth : 0;
			// The offset is clamped to 0..menu width from the resting position. For example, open
			// at 810 and dragged 300 px left gives 510.
			mCenterView.setTranslationX(Math.max(0, Math.min(mMenuWidth, base + dx)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				// Past half the menu width it settles open; otherwise it settles closed.
				setOpen(mCenterView.getTranslationX() > mMenuWidth / 2f);
			} else if (mOpen) {
				setOpen(false);
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
