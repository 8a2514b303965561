/*
 * Lays out every adapter item side by side and scrolls by shifting all children left by one
 * offset, mScrollOffset, rather than by View scrolling. An adapter change sets mDataChanged, and
 * the next measure or layout rebuilds every child from the adapter. Drags add to the offset
 * directly; flings run a Scroller whose current position onLayout reads, and onLayout keeps
 * posting layout requests until the Scroller finishes. Taps are matched to children by hit
 * rectangle and reported through performItemClick.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表：适配器的每一项从左到右排成一行，可拖动、快速滑动，点击一项回调OnItemClickListener。
 * 项数不多（首页的横向条目），所以每一项都生成view，不做复用。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels the content is shifted left; onLayout clamps it to the range 0..mMaxScroll.
	 */
	private int mScrollOffset;
	/**
	 * Total child width minus visible width, never below 0; recomputed on every layout and used as
	 * the fling's upper bound.
	 */
	private int mMaxScroll;
	/**
	 * Starts true so the first measure builds the children.
	 */
	private boolean mDataChanged = true;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	/**
	 * onChanged keeps the scroll position while onInvalidated returns to the start; both make the
	 * next pass rebuild every child.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			mScrollOffset = 0;
			mDataChanged = true;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureListener());
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Detach from the old adapter so its later changes no longer trigger rebuilds here.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// A new adapter starts at the left edge with any running fling stopped.
		mScrollOffset = 0;
		mScroller.forceFinished(true);
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Child indexes equal adapter positions because populate adds one child per item, in
		// order.
		if (position < 0 || position >= getChildCount()) {
			return;
		}
		// A child's left already includes the shift, so adding mScrollOffset and removing padding
		// gives its distance from the content start: padding 10, offset 50, left 20 gives 60. The
		// cap stops the row scrolling past its end.
		mScrollOffset = Math.min(getChildAt(position).getLeft() + mScrollOffset - getPaddingLeft(), mMaxScroll);
		requestLayout();
	}

	private void populate() {
		// Every item view is created fresh, without a convertView, so each data change recreates
		// all of them.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Items without params get wrap-content width and full height.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children must exist before they can be measured.
		if (mDataChanged) {
			populate();
			mDataChanged = false;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// With a fixed height, children get exactly the inner height; otherwise they choose their
		// own.
		int childHeightSpec = heightMode == MeasureSpec.EXACTLY
				? MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Only a positive param width is enforced; match_parent and wrap_content both measure
			// with no width limit.
			int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		// For a wrap height, use the tallest item plus padding, capped by an AT_MOST limit; width
		// always takes the offered size.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: maxChildHeight + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Data changed after the last measure, so the new children are built and measured here at
		// the final size before being placed.
		if (mDataChanged) {
			populate();
			mDataChanged = false;
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		// Advance the fling one step and take its position as the offset.
		if (mScroller.computeScrollOffset()) {
			mScrollOffset = mScroller.getCurrX();
		}
		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			contentWidth += getChildAt(i).getMeasuredWidth();
		}
		int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
		// For example, 900 px of items in a 300 px view gives a maximum offset of 600.
		mMaxScroll = Math.max(0, contentWidth - visibleWidth);
		// Clamping at either edge also stops a fling that has run past it.
		if (mScrollOffset > mMaxScroll) {
			mScrollOffset = mMaxScroll;
			mScroller.forceFinished(true);
		}
		if (mScrollOffset < 0) {
			mScrollOffset = 0;
			mScroller.forceFinished(true);
		}
		// Children are packed left to right with no gaps, starting offset pixels left of the
		// padding.
		int childLeft = getPaddingLeft() - mScrollOffset;
		int childTop = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth();
		}
		// Each layout advances the fling once, so another layout request is posted until the
		// Scroller ends.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first; the detector sees every event, even handled ones, so a
		// drag that starts on a clickable item still scrolls.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Stops a fling under the finger; returning true lets the detector report the scroll
			// and fling that follow.
			mScroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// The row keeps the gesture once it moves sideways.
			if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// A finger moving left gives a positive distanceX, which shifts content left to show
			// later items; onLayout does the clamping.
			mScrollOffset += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Velocity is negated so a leftward fling raises the offset, within 0..mMaxScroll.
			mScroller.fling(mScrollOffset, 0, (int) -velocityX, 0, 0, mMaxScroll, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Tap points and hit rectangles share this view's coordinates, so the first child
			// containing the point is the tapped item.
			Rect rect = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					performItemClick(child, i, mAdapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	}
}
