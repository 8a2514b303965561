/*
 * Lays a row out as a horizontal strip: a screen-wide content frame followed by an 80 dp delete
 * panel, which is revealed by scrolling the whole view. The list feeds touches to
 * onRequireTouchEvent, which drags scrollX within 0..panel width. On release it animates open or
 * closed through the Scroller, which computeScroll steps each frame. Listeners hear START_SCROLL
 * on press and the final state on release or close.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.midalin.vbn.R;

/**
 * 可左滑出“删除”的列表行：setContentView 放入行的内容，右边是 id 为 rl_delete 的删除区。
 * 列表（SlideDeleteListView）把触摸事件交给 onRequireTouchEvent；横向拖动超过删除区一半时打开，否则收回，
 * 并通知 OnSlideListener（状态 SLIDE_STATUS_OFF / SLIDE_STATUS_START_SCROLL / SLIDE_STATUS_ON）
 */
public class SlideView extends LinearLayout {

	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	public static final int SLIDE_STATUS_ON = 2;

	public interface OnSlideListener {
		void onSlide(View view, int status);
	}

	private final FrameLayout mViewContent;
	private final RelativeLayout mHolder;
	/**
	 * Panel width in pixels, which is also the largest allowed scrollX, for example 160 px at
	 * density 2.
	 */
	private final int mHolderWidth;
	private final int mTouchSlop;
	private final Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	private float mDownX;
	private float mLastX;
	/** 本次手势横向拖动过：这时的点击不打开行 */
	private boolean mIsMoveClick;

	public SlideView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHolderWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		mViewContent = new FrameLayout(context);
		// The content is as wide as the screen, so the delete panel starts just past the right
		// edge.
		addView(mViewContent, new LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
				LayoutParams.MATCH_PARENT));
		mHolder = new RelativeLayout(context);
		mHolder.setId(R.id.rl_delete);
		mHolder.setBackgroundColor(Color.RED);
		TextView delete = new TextView(context);
		delete.setText("删除");
		delete.setTextColor(Color.WHITE);
		delete.setGravity(Gravity.CENTER);
		mHolder.addView(delete, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(mHolder, new LayoutParams(mHolderWidth, LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view) {
		mViewContent.addView(view);
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	public boolean ismIsMoveClick() {
		return mIsMoveClick;
	}

	/** 收回删除区 */
	public void shrink() {
		// Animates back without notifying the listener, unlike close.
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	/** 已收回时返回 true；打开着时收回并返回 false */
	public boolean close() {
		if (getScrollX() == 0) {
			return true;
		}
		shrink();
		notifySlide(SLIDE_STATUS_OFF);
		return false;
	}

	public void onRequireTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mLastX = x;
			mIsMoveClick = false;
			// A running settle animation is stopped so the finger takes over from the current
			// offset.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			notifySlide(SLIDE_STATUS_START_SCROLL);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - mDownX) > mTouchSlop) {
				mIsMoveClick = true;
			}
			// Moving the finger left raises scrollX. Example with a 160 px panel starting at 100:
			// a move from 300 to 250 gives 150, and a further 50 px gives 200, which is clamped to
			// 160.
			int newScrollX = getScrollX() + (int) (mLastX - x);
			scrollTo(Math.max(0, Math.min(newScrollX, mHolderWidth)), 0);
			mLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The row opens only past half the panel, for example scrollX above 80 for a 160 px
			// panel.
			boolean open = getScrollX() > mHolderWidth / 2;
			smoothScrollTo(open ? mHolderWidth : 0);
			notifySlide(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
			break;
		default:
			break;
		}
	}

	private void notifySlide(int status) {
		if (mOnSlideListener != null) {
			mOnSlideListener.onSlide(this, status);
		}
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		// The duration is 3 ms per pixel, for example 480 ms to close a fully open 160 px panel.
		mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
