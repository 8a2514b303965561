/*
 * Holds two children: a FrameLayout for the row content, laid out at full width, and an action
 * holder laid out just past the right edge. The holder is revealed by scrolling this view's
 * content horizontally between 0 and the holder's width. The owning list feeds touches to
 * onRequireTouchEvent: moves scroll directly, and a release settles with a 200 ms Scroller
 * animation driven by computeScroll. setStatus passes only real status changes to the listener.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.midalin.vbn.R;

/**
 * 可左滑露出操作区的列表项：内容区占满整行，操作区（id为holder的"删除"）在内容右侧，左滑时露出。
 * 触摸事件由所在的CustomSwipeListView通过onRequireTouchEvent交过来；松手时滑过操作区一半就完全打开，
 * 否则收回。状态变化通过OnSlideListener通知：0 关闭，1 开始滑动，2 滑开。
 */
public class SwipeItemView extends ViewGroup {

	/** 关闭状态 */
	public static final int SLIDE_STATUS_OFF = 0;
	/** 开始滑动 */
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	/** 滑开状态 */
	public static final int SLIDE_STATUS_ON = 2;

	private static final int SCROLL_DURATION = 200;

	private final FrameLayout mViewContent;
	private final View mHolder;
	private final Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	/**
	 * Last reported status; setStatus compares against it to skip repeats.
	 */
	private int mStatus = SLIDE_STATUS_OFF;
	/**
	 * X of the previous event, so each move scrolls by the step since the last one.
	 */
	private float mLastX;

	public interface OnSlideListener {
		/**
		 * @param view   状态改变的列表项
		 * @param status 新状态：0 关闭，1 开始滑动，2 滑开
		 */
		void onSlide(View view, int status);
	}

	public SwipeItemView(Context context) {
		// The default row gets the single delete holder.
		this(context, createDeleteHolder(context));
	}

	/**
	 * @param holder 内容右侧的操作区
	 */
	protected SwipeItemView(Context context, View holder) {
		super(context);
		mScroller = new Scroller(context);
		mViewContent = new FrameLayout(context);
		mHolder = holder;
		addView(mViewContent);
		addView(mHolder);
	}

	/**
	 * 一个"删除"操作区，id为R.id.holder
	 */
	private static View createDeleteHolder(Context context) {
		LinearLayout holder = new LinearLayout(context);
		holder.setId(R.id.holder);
		holder.setGravity(Gravity.CENTER);
		holder.setBackgroundColor(Color.RED);
		holder.addView(createLabel(context, "删除"));
		// 80dp wide and full height; onMeasure reads this width to size the holder exactly.
		holder.setLayoutParams(new LayoutParams(dp(context, 80), LayoutParams.MATCH_PARENT));
		return holder;
	}

	protected static TextView createLabel(Context context, String text) {
		TextView label = new TextView(context);
		label.setText(text);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		return label;
	}

	protected static int dp(Context context, int dp) {
		// Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置内容区的view
	 */
	public void setContentView(View view) {
		// Only one content view is kept; setting another replaces it.
		mViewContent.removeAllViews();
		mViewContent.addView(view);
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/**
	 * 收回操作区
	 */
	public void shrink() {
		// Animates back only when open; the status becomes OFF and is reported only if it was
		// something else.
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
		setStatus(SLIDE_STATUS_OFF);
	}

	/**
	 * 处理所在列表交过来的触摸事件
	 */
	public void onRequireTouchEvent(MotionEvent event) {
		// The measured holder width is the scroll limit.
		int holderWidth = mHolder.getMeasuredWidth();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stopping an unfinished settle lets the finger take over from the current scroll
				// position.
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left gives a negative deltaX, which raises scrollX and opens the
				// row.
				int deltaX = (int) (event.getX() - mLastX);
				mLastX = event.getX();
				// Clamped to 0..holderWidth: with a 220 px holder, scroll 200, and the finger 40
				// px further left, the result is 220.
				int newScrollX = Math.max(0, Math.min(holderWidth, getScrollX() - deltaX));
				if (newScrollX != getScrollX()) {
					// The first real movement from closed reports START_SCROLL once.
					if (mStatus == SLIDE_STATUS_OFF) {
						setStatus(SLIDE_STATUS_START_SCROLL);
					}
					scrollTo(newScrollX, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Past half the holder opens fully: with 220 px, 120 opens and 110 closes.
				if (getScrollX() > holderWidth / 2) {
					smoothScrollTo(holderWidth);
					setStatus(SLIDE_STATUS_ON);
				} else {
					smoothScrollTo(0);
					setStatus(SLIDE_STATUS_OFF);
				}
				break;
			default:
				break;
		}
	}

	private void setStatus(int status) {
		if (mStatus == status) {
			return;
		}
		mStatus = status;
		if (mOnSlideListener != null) {
			mOnSlideListener.onSlide(this, status);
		}
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		// The Scroller only computes positions; invalidate starts the drawing in which
		// computeScroll applies them.
		mScroller.startScroll(scrollX, 0, destX - scrollX, 0, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame applies the next position and asks for another draw until the animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Content is forced to the full width and keeps its own height, which becomes the row
		// height.
		mViewContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		int height = mViewContent.getMeasuredHeight();
		LayoutParams holderParams = mHolder.getLayoutParams();
		// The holder uses its fixed param width or else wraps its content, and is stretched to the
		// row height.
		int holderWidthSpec = holderParams != null && holderParams.width > 0
				? MeasureSpec.makeMeasureSpec(holderParams.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHolder.measure(holderWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		mViewContent.layout(0, 0, width, height);
		// The holder sits just right of the visible area, so it shows only while scrollX is above
		// 0.
		mHolder.layout(width, 0, width + mHolder.getMeasuredWidth(), height);
	}
}
