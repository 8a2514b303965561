/*
 * Draws a vertical picker. It keeps a detached LinearLayout of item views around the current item
 * and paints it onto the canvas, shifted so the current item sits at the vertical middle plus
 * scrollingOffset. Touches go through a GestureDetector: drags call doScroll directly, while
 * flings, taps and snapping run a Scroller. The Scroller's steps are posted on animation frames
 * and also fed to doScroll. doScroll moves the offset, switches currentItem when the offset passes
 * half an item, and clamps at both ends. The itemsInvalid flag ties those changes to rebuildItems,
 * which fetches views from the adapter again during measure or draw.
 */
package com.midalin.vbn.custom.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.midalin.vbn.custom.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直的滚轮选择器。当前项显示在中间（setWheelForeground 的图画在它上面），上下的项依次排开，
 * 上下两端有渐变的阴影。拖动、快速滑动或点击上下的项都会滚动，停下时总是对齐到某一项上，
 * 并通知 OnWheelScrollListener。
 */
public class WheelView extends View {

	/** 默认显示的项数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 对齐和点击滚动的时长(ms) */
	private static final int SCROLLING_DURATION = 400;

	/** 当前项 */
	private int currentItem = 0;
	/** 显示的项数，决定wrap_content时的高度 */
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/** 项的高度，量出来的 */
	private int itemHeight = 0;

	/** 盖在当前项上的图 */
	private Drawable centerDrawable;
	/** 阴影 */
	private int[] shadowColors = new int[] { 0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF };
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private WheelViewAdapter viewAdapter;
	/** 当前显示范围内的项，不挂到窗口上，由 onDraw 画出 */
	private LinearLayout itemsLayout;
	/** itemsLayout 第一个子view对应的项 */
	private int firstItem;
	/** 项需要重新取（adapter或当前项变了） */
	private boolean itemsInvalid = true;
	/** 可复用的项view */
	private final List<View> recycledItems = new ArrayList<View>();

	/** 滚动中 */
	private boolean isScrollingPerformed;
	/** 当前项偏离中间的像素，下移为正，总在半项之内 */
	private int scrollingOffset;
	/** 拖动中未满一像素的部分 */
	private float dragRemainder;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Scroller Y already applied, so each frame passes only the difference to doScroll; it is
	 * reset to 0 before every new scroll or fling.
	 */
	private int lastScrollY;
	/** 滚动动画是对齐动画 */
	private boolean justifying;

	/**
	 * Notified of scroll start by doScroll and of scroll end by finishScrolling, each through a
	 * copy of this list.
	 */
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	private void initData(Context context) {
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, a finger that rests before dragging still produces scroll events
		// instead of being taken as a long press.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		buildShadows();
	}

	/**
	 * 设置显示的项数（wrap_content 时高度为 项高 x 项数）
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		itemsInvalid = true;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置滚轮的背景
	 */
	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/**
	 * 设置盖在当前项上的图
	 */
	public void setWheelForeground(int resource) {
		centerDrawable = ContextCompat.getDrawable(getContext(), resource);
		invalidate();
	}

	/**
	 * 设置上下阴影的颜色：从边上到中间依次为 start, middle, end
	 */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		buildShadows();
		invalidate();
	}

	private void buildShadows() {
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
	}

	/**
	 * 设置数据。当前项超出新数据的范围时移到最后一项。
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		// Stops any running animation first, so a pending frame cannot apply old offsets to the
		// new data.
		stopScrolling();
		this.viewAdapter = viewAdapter;
		// Views of the old adapter may come from another layout, so none is reused.
		itemsLayout.removeAllViews();
		recycledItems.clear();
		// A null adapter is treated as zero items. If currentItem is 7 and the new count is 5,
		// currentItem becomes 4; with count 0 it becomes 0.
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		itemsInvalid = true;
		requestLayout();
		// Reports the end of any scroll that was in progress and redraws.
		finishScrolling();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 选中某一项（不滚动，直接显示）。位置超出范围时取最近的一项；没有数据时不做任何事。
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (index < 0) {
			index = 0;
		} else if (index >= count) {
			index = count - 1;
		}
		// Acts only when something changes; the same item with no offset does nothing. Otherwise
		// any animation is dropped and the item is shown centred at once.
		if (index != currentItem || scrollingOffset != 0) {
			stopScrolling();
			scrollingOffset = 0;
			currentItem = index;
			itemsInvalid = true;
			finishScrolling();
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private boolean hasItems() {
		return viewAdapter != null && viewAdapter.getItemsCount() > 0;
	}

	/**
	 * Uses the measured item height once layoutItems has found it. Before that it divides the
	 * content height by visibleItems, e.g. 250 px over 5 gives 50. It never returns less than 1,
	 * because callers divide by it.
	 */
	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (height > 0 && visibleItems > 0) {
			return Math.max(1, height / visibleItems);
		}
		return 1;
	}

	/**
	 * 取当前显示范围内（以当前项为中心，上下各多一项）的项view。
	 *
	 * @return 项有变化
	 */
	private boolean rebuildItems() {
		if (!hasItems()) {
			if (itemsLayout.getChildCount() > 0) {
				recycleItems();
				return true;
			}
			return false;
		}
		int count = viewAdapter.getItemsCount();
		// Rows that fit the view. For example, height 250 and itemHeight 50 give 6 rows and half =
		// 4, so items currentItem-4 to currentItem+4 are kept, clamped to the adapter range. This
		// leaves spare items past each edge for partly visible rows during scrolling.
		int rows = visibleItems;
		if (itemHeight > 0 && getHeight() > 0) {
			rows = getHeight() / itemHeight + 1;
		}
		int half = rows / 2 + 1;
		int first = Math.max(0, currentItem - half);
		int last = Math.min(count - 1, currentItem + half);
		// Nothing to do when the window is unchanged, the views are all present and nothing was
		// invalidated.
		if (!itemsInvalid && first == firstItem && itemsLayout.getChildCount() == last - first + 1) {
			return false;
		}
		recycleItems();
		for (int i = first; i <= last; i++) {
			// Reuses the last recycled view; views are recycled only by moving them out of
			// itemsLayout, so they are still valid for the same adapter.
			View cached = recycledItems.isEmpty() ? null : recycledItems.remove(recycledItems.size() - 1);
			View item = viewAdapter.getItem(i, cached, itemsLayout);
			// A placeholder keeps the child index equal to item - firstItem, which drawItems
			// relies on.
			if (item == null) {
				item = new View(getContext());
			}
			itemsLayout.addView(item);
		}
		firstItem = first;
		itemsInvalid = false;
		return true;
	}

	private void recycleItems() {
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			recycledItems.add(itemsLayout.getChildAt(i));
		}
		itemsLayout.removeAllViews();
	}

	/**
	 * 量出并排好项，记下项高
	 */
	private void layoutItems(int width) {
		// A width of 0 measures items unconstrained, so their natural width can be used for
		// wrap_content.
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Height is unconstrained so the layout stacks every kept item at its full height.
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0) {
			// The first child's height is taken as the height of every item for scrolling, drawing
			// and tap handling.
			int height = itemsLayout.getChildAt(0).getMeasuredHeight();
			if (height > 0) {
				itemHeight = height;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int horizontalPadding = getPaddingLeft() + getPaddingRight();

		// Items are fetched before measuring so widths and itemHeight come from the current
		// window.
		rebuildItems();

		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// First pass at natural width to learn how wide the items want to be; the second pass
			// below lays them out at the final content width.
			layoutItems(0);
			width = Math.max(itemsLayout.getMeasuredWidth() + horizontalPadding, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		layoutItems(width - horizontalPadding);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// e.g. itemHeight 50, 5 visible items and 10 px padding top and bottom give 270 px.
			height = Math.max(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(),
					getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Lays the items out again at the width actually given.
		layoutItems(r - l - getPaddingLeft() - getPaddingRight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasItems()) {
			// A scroll may have changed currentItem, so the window is refreshed and laid out
			// before drawing.
			if (rebuildItems()) {
				layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
			}
			drawItems(canvas);
			drawCenterRect(canvas);
		}
		drawShadows(canvas);
	}

	/**
	 * 画项：当前项的中心在滚轮中间，偏移 scrollingOffset
	 */
	private void drawItems(Canvas canvas) {
		// The current item's view; with no matching child there is nothing to centre on.
		View current = itemsLayout.getChildAt(currentItem - firstItem);
		if (current == null) {
			return;
		}
		// For height 250, a current view with top 200 and height 50 gives top = 125 - 225 + offset
		// = -100 + offset. The whole layout is shifted up so that item's centre lands at 125.
		float top = getHeight() / 2f - (current.getTop() + current.getHeight() / 2f) + scrollingOffset;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(getPaddingLeft(), top);
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	private void drawCenterRect(Canvas canvas) {
		if (centerDrawable == null) {
			return;
		}
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
		centerDrawable.draw(canvas);
	}

	/**
	 * 上下两端的阴影，各到当前项的边上
	 */
	private void drawShadows(Canvas canvas) {
		// For height 250 and itemHeight 50, each shadow is 100 px tall and the middle item stays
		// uncovered.
		int shadowHeight = Math.max(0, (getHeight() - getItemHeight()) / 2);
		topShadow.setBounds(0, 0, getWidth(), shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or empty wheel still consumes the event, so it is not passed on, but does
		// nothing with it.
		if (!isEnabled() || !hasItems()) {
			return true;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// A new touch halts any running animation; the offset is kept and the finger continues
			// from it.
			stopScrolling();
			dragRemainder = 0;
			ViewParent parent = getParent();
			if (parent != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		// On ACTION_UP this is true only when onFling started a fling; a plain tap or slow release
		// gives false.
		boolean flung = gestureDetector.onTouchEvent(event);
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
			// No doScroll since the last finish means the finger did not move the wheel, so it is
			// a tap.
			if (action == MotionEvent.ACTION_UP && !isScrollingPerformed) {
				// A tap above or below the middle scrolls to the tapped item.
				int distance = (int) event.getY() - getHeight() / 2;
				int h = getItemHeight();
				// Rounds the tap distance to whole items. With h = 50, a tap 130 px below the
				// middle gives (130 + 25) / 50 = 3, and a tap 20 px below gives 45 / 50 = 0, which
				// only snaps.
				int items = (distance > 0 ? distance + h / 2 : distance - h / 2) / h;
				if (items != 0) {
					// Moves the items up by three items' height for items = 3, bringing item
					// currentItem+3 to the middle. Subtracting the current offset makes it land
					// exactly aligned.
					startScroll(-items * h - scrollingOffset, false);
				} else {
					justify();
				}
			} else {
				justify();
			}
		}
		return true;
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceY is positive when the finger moves up; the items follow the finger.
			dragRemainder -= distanceY;
			// The cast truncates toward zero, so the remainder keeps its sign. Two moves of -0.6
			// give 0 and then -1, leaving -0.2.
			int delta = (int) dragRemainder;
			dragRemainder -= delta;
			if (delta != 0) {
				doScroll(delta);
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			justifying = false;
			// The fling starts from 0 with unbounded limits; doScroll clamps at the ends and cuts
			// the fling short there.
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
			ViewCompat.postOnAnimation(WheelView.this, scrollStep);
			return true;
		}
	};

	/**
	 * 移动 delta 像素（正数下移，即往前面的项滚），跨过半项时换当前项，到两端时停住
	 */
	private void doScroll(int delta) {
		if (!hasItems()) {
			return;
		}
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			// Iterates over a copy so a listener may add listeners during the callback.
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
		int h = getItemHeight();
		int count = viewAdapter.getItemsCount();
		scrollingOffset += delta;
		int steps = Math.round((float) scrollingOffset / h);
		int pos = currentItem - steps;
		boolean atEnd = false;
		if (pos < 0) {
			pos = 0;
			steps = currentItem;
			atEnd = true;
		} else if (pos >= count) {
			pos = count - 1;
			steps = currentItem - pos;
			atEnd = true;
		}
		int offset = scrollingOffset - steps * h;
		if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
			offset = 0;
			atEnd = true;
		}
		// A fling or tap scroll is stopped at an end; a justify animation is left to run its
		// course.
		if (atEnd && !justifying) {
			scroller.forceFinished(true);
		}
		if (pos != currentItem) {
			currentItem = pos;
			itemsInvalid = true;
		}
		scrollingOffset = offset;
		invalidate();
	}

	/**
	 * 滚回到当前项正好在中间；已在中间时结束滚动
	 */
	private void justify() {
		if (scrollingOffset != 0) {
			startScroll(-scrollingOffset, true);
		} else {
			finishScrolling();
		}
	}

	private void startScroll(int distance, boolean isJustify) {
		// Cancels any earlier animation and its pending frame, so only one scroll runs at a time.
		scroller.forceFinished(true);
		removeCallbacks(scrollStep);
		lastScrollY = 0;
		justifying = isJustify;
		scroller.startScroll(0, 0, 0, distance, SCROLLING_DURATION);
		ViewCompat.postOnAnimation(this, scrollStep);
	}

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// Each frame applies only the Scroller's change since the previous frame.
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				ViewCompat.postOnAnimation(WheelView.this, this);
			} else if (justifying) {
				justifying = false;
				if (scrollingOffset != 0) {
					// Rounding left a pixel or two.
					scrollingOffset = 0;
					invalidate();
				}
				finishScrolling();
			} else {
				// A finished fling or tap scroll snaps to the nearest item; justify either starts
				// a justify animation or finishes at once.
				justify();
			}
		}
	};

	/**
	 * Neither resets the offset nor notifies listeners; callers follow with justify,
	 * finishScrolling or a new touch.
	 */
	private void stopScrolling() {
		scroller.forceFinished(true);
		removeCallbacks(scrollStep);
		justifying = false;
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		// No animation frames are posted for a detached view.
		stopScrolling();
		super.onDetachedFromWindow();
	}
}
