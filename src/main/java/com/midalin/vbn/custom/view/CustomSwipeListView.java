/*
 * A ListView whose SwipeItemView rows can be dragged sideways. On down, handleDown picks the row
 * under the finger, collapses the row focused before, and passes the down to the new row;
 * checkHorizontal then fixes the gesture's direction once it passes the touch slop. A sideways
 * gesture is intercepted from the row's children and cancelled for the list, and further moves and
 * the final up or cancel go to the focused row; a vertical one scrolls the list. The focused row
 * is a static field shared by every list.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可以左滑的ListView：按下时找到手指下的SwipeItemView（mFocusedItemView，同时收回先前打开的行），
 * 横向拖动的事件交给这一行处理，纵向拖动照常滚动列表。
 */
public class CustomSwipeListView extends ListView {

	/** 当前按下的可滑动行，所有列表共用 */
	public static SwipeItemView mFocusedItemView;

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/** 本次手势已判定为横向滑动 */
	private boolean mHorizontal;
	/** 本次手势已判定为纵向滚动 */
	private boolean mVertical;
	/** 已处理过的按下事件的时间 */
	private long mHandledDownTime = -1;
	/** 是否允许行左滑 */
	private boolean mIsCanHorizontalMove = true;

	public CustomSwipeListView(Context context) {
		this(context, null);
	}

	public CustomSwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public CustomSwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置是否允许行左滑，默认允许
	 */
	public void setIsCanHorizontalMove(boolean isCanHorizontalMove) {
		mIsCanHorizontalMove = isCanHorizontalMove;
	}

	/**
	 * 是否允许行左滑
	 */
	protected boolean isSwipeEnabled() {
		return mIsCanHorizontalMove;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isSwipeEnabled()) {
			// Down is handled here as well as in onTouchEvent, because when a row's child consumes
			// the down the list's onTouchEvent does not see it.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				handleDown(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE && checkHorizontal(ev)) {
				// Taken from the row's children (buttons) once the drag is sideways.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSwipeEnabled()) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				handleDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (checkHorizontal(ev)) {
					mFocusedItemView.onRequireTouchEvent(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mHorizontal) {
					mFocusedItemView.onRequireTouchEvent(ev);
					mHorizontal = false;
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 按下：找到手指下的行作为mFocusedItemView，收回先前打开的另一行。同一次按下只处理一次。
	 */
	private void handleDown(MotionEvent ev) {
		// A down seen by both onInterceptTouchEvent and onTouchEvent carries the same down time,
		// so it is processed once.
		if (ev.getDownTime() == mHandledDownTime) {
			return;
		}
		mHandledDownTime = ev.getDownTime();
		mDownX = ev.getX();
		mDownY = ev.getY();
		mHorizontal = false;
		mVertical = false;
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		// pointToPosition gives an adapter position; subtracting the first visible position turns
		// it into a child index.
		View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
		if (mFocusedItemView != null && mFocusedItemView != child) {
			mFocusedItemView.shrink();
		}
		mFocusedItemView = child instanceof SwipeItemView ? (SwipeItemView) child : null;
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(ev);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The shared field is cleared only when its row has this list's Context, leaving a row
		// from another screen in place.
		if (mFocusedItemView != null && ((View) mFocusedItemView).getContext() == getContext()) {
			mFocusedItemView = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 判定本次拖动的方向；已判定为横向（且有可滑动的行）时返回true
	 */
	private boolean checkHorizontal(MotionEvent ev) {
		if (!mHorizontal && !mVertical && mFocusedItemView != null) {
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			// Horizontal needs dx past the slop and larger than dy; with slop 8, dx 12 and dy 5 is
			// horizontal, while dy passing the slop first makes the gesture vertical.
			if (dx > mTouchSlop && dx > dy) {
				mHorizontal = true;
				// The list gives up the press and any click for this gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			} else if (dy > mTouchSlop) {
				mVertical = true;
			}
		}
		return mHorizontal;
	}
}
