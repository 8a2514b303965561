/*
 * Wraps ListView with a header whose height follows a downward pull and a footer whose bottom
 * margin follows an upward pull. Both are driven from onTouchEvent before the list handles the
 * event. On release, a pull past the threshold starts refresh or load-more, and one shared
 * Scroller animates the header or footer back through computeScroll. mPullRefreshing and
 * mPullLoading block each other until stopRefresh or stopLoadMore. The view is its own scroll
 * listener, for auto-load, and forwards scroll events to a listener set through
 * setOnScrollListener.
 */
package com.midalin.vbn.custom.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的ListView。
 * 列表在顶部时下拉露出刷新头，拉过刷新头的高度后松手开始刷新（onRefresh）；列表在底部时上拉露出加载尾，
 * 拉过一定距离松手、或点击加载尾开始加载（onLoadMore）；setAutoLoadEnable(true)时滚到底部自动加载。
 * 刷新或加载完成后由调用方调用stopRefresh()/stopLoadMore()。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 拉动时view移动的距离是手指移动距离的1/OFFSET_RADIO */
	private static final float OFFSET_RADIO = 1.8f;
	/** 收回动画时长 */
	private static final int SCROLL_DURATION = 400;
	/** 上拉超过这个距离（dp）松手就加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** 刷新头的高度（dp） */
	private static final int HEADER_HEIGHT = 60;

	/**
	 * Which of header or footer the shared mScroller is animating; read by computeScroll.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;
	private final Scroller mScroller;
	private int mScrollBack;
	/**
	 * Raw Y of the previous event; -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;

	private LinearLayout mHeaderView;
	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private ProgressBar mHeaderProgress;
	private int mHeaderHeight;

	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private int mPullLoadDelta;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = true;
	private boolean mEnableAutoLoad = false;
	private boolean mPullLoading = false;

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		mScroller = new Scroller(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Calls the super method because setOnScrollListener is overridden to store the listener
		// only.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		// dp to px with rounding, e.g. at density 3.0, 60 * 3 + 0.5 = 180.5 gives 180 px.
		mHeaderHeight = (int) (HEADER_HEIGHT * density + 0.5f);
		mPullLoadDelta = (int) (PULL_LOAD_MORE_DELTA * density + 0.5f);

		// 刷新头：外层高度随拉动变化，内容贴底
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.BOTTOM);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint = new TextView(context);
		mHeaderContent.addView(mHeaderProgress);
		mHeaderContent.addView(mHeaderHint);
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
		// The header starts 0 px tall, so it is hidden until pulled.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);
		setHeaderState(STATE_NORMAL);

		// 加载尾：内容的底边距随上拉变化
		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		int padding = (int) (10 * density + 0.5f);
		mFooterContent.setPadding(padding, padding, padding, padding);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint = new TextView(context);
		mFooterContent.addView(mFooterProgress);
		mFooterContent.addView(mFooterHint);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Tapping the footer loads more, under the same checks as a pull.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		setFooterState(STATE_NORMAL);
	}

	/**
	 * 开启或关闭下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Disabling drops the refreshing flag and hides the header at once, without animation; a
		// later stopRefresh then does nothing.
		if (!enable) {
			mPullRefreshing = false;
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * 开启或关闭加载更多；关闭时加载尾隐藏
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			// Only the footer's content is hidden; the footer view itself stays in the list.
			mFooterContent.setVisibility(View.GONE);
		} else {
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
		}
	}

	/**
	 * 开启或关闭滚到底部自动加载更多
	 */
	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	/**
	 * 结束刷新，收回刷新头
	 */
	public void stopRefresh() {
		// Only acts while refreshing; with the flag cleared, resetHeaderHeight animates the header
		// to 0.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/**
	 * 结束加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// The footer margin is not touched here; it was already animated back on release.
			setFooterState(STATE_NORMAL);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
			case STATE_READY:
				mHeaderHint.setText("松开刷新数据");
				break;
			case STATE_LOADING:
				mHeaderHint.setText("正在加载...");
				break;
			default:
				mHeaderHint.setText("下拉刷新");
				break;
		}
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
			case STATE_READY:
				mFooterHint.setText("松开载入更多");
				break;
			case STATE_LOADING:
				mFooterHint.setText("正在加载...");
				break;
			default:
				mFooterHint.setText("查看更多");
				break;
		}
	}

	private int getHeaderVisibleHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Negative heights are clamped, so pushing up while the header shows shrinks it to 0 at
		// most.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private int getFooterBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		return lp.bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// delta is negative when the finger moves up, shrinking the header.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// Ready once pulled past the full header height.
			setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the header in view while it is pulled.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		if (height == 0) {
			return;
		}
		// While refreshing and pulled no further than the header, it stays where it is.
		if (mPullRefreshing && height <= mHeaderHeight) {
			return;
		}
		// When refreshing, height 250 and mHeaderHeight 180, the header animates by -70 to 180;
		// when not refreshing, it animates to 0.
		int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
		mScrollBack = SCROLL_BACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = getFooterBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// Ready once the footer margin passes mPullLoadDelta.
			setFooterState(height > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startRefresh() {
		// Refresh is refused while refreshing or loading more.
		if (mEnablePullRefresh && !mPullRefreshing && !mPullLoading) {
			mPullRefreshing = true;
			setHeaderState(STATE_LOADING);
			if (mListViewListener != null) {
				mListViewListener.onRefresh();
			}
		}
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading && !mPullRefreshing) {
			mPullLoading = true;
			setFooterState(STATE_LOADING);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no ACTION_DOWN reached this method, the first event sets the baseline, so the first
		// move gives a small delta instead of a jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (mEnablePullRefresh && getFirstVisiblePosition() == 0
						&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
					// Division slows the pull; a 90 px finger move grows the header by 50 px. The
					// header keeps following while visible even when the finger moves up.
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (mEnablePullLoad && !mEnableAutoLoad && getLastVisiblePosition() == getCount() - 1
						&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
					// Footer pulling needs auto-load off and the last position, the footer,
					// visible; the sign is flipped so an upward move grows the margin.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mLastY = -1;
				// A visible header at the top takes precedence over the footer on release.
				if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
					if (mEnablePullRefresh && getHeaderVisibleHeight() > mHeaderHeight) {
						startRefresh();
					}
					// Runs after startRefresh so a refreshing header settles at mHeaderHeight
					// instead of closing.
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == getCount() - 1) {
					if (mEnablePullLoad && getFooterBottomMargin() > mPullLoadDelta) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
			default:
				break;
		}
		// The list always handles the event too; updateHeaderHeight calls setSelection(0) to keep
		// the top in place.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each draw applies its value to the header height or footer
		// margin and asks for another redraw.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLL_BACK_HEADER) {
				setHeaderVisibleHeight(mScroller.getCurrY());
			} else {
				setFooterBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Auto-load triggers when scrolling stops with the footer visible.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mEnableAutoLoad
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
