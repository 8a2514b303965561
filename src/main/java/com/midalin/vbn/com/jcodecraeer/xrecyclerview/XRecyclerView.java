/*
 * Extends RecyclerView with a pull-refresh gate and a view that onScrolled toggles after the
 * normal scroll handling. setHidRefreshHead clears both flags for good, since nothing turns
 * pullRefreshEnabled back on.
 */
package com.midalin.vbn.com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可下拉刷新的RecyclerView。
 * setHidRefreshHead() 关闭下拉刷新头；setRefreshing(boolean) 设置是否处于刷新状态；
 * setHandlerView(view) 指定一个随列表滚动显隐的view：列表向上滚动（内容上移）时隐藏，向下滚动时显示。
 */
public class XRecyclerView extends RecyclerView {

	/** 滚动超过这个距离（像素）才改变handlerView的显隐 */
	private static final int HANDLER_SCROLL_SLOP = 10;

	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;
	private View handlerView;

	public XRecyclerView(Context context) {
		// Each short constructor passes defaults down, so all setup happens in the three-argument
		// one; defStyle 0 means no default style attribute.
		this(context, null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 隐藏下拉刷新头，之后不再响应下拉刷新
	 */
	public void setHidRefreshHead() {
		pullRefreshEnabled = false;
		refreshing = false;
	}

	/**
	 * 设置刷新状态。关闭了下拉刷新时不会进入刷新状态
	 */
	public void setRefreshing(boolean refreshing) {
		// After setHidRefreshHead, setRefreshing(true) gives true && false, so refreshing stays
		// false.
		this.refreshing = refreshing && pullRefreshEnabled;
	}

	/**
	 * 指定随列表滚动显隐的view，传入null取消
	 */
	public void setHandlerView(View view) {
		this.handlerView = view;
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		if (handlerView == null) {
			return;
		}
		// dy is this step's vertical change in pixels; e.g. 15 hides a visible view, 8 does
		// nothing, -15 shows it. An INVISIBLE view is left as it is on a positive step, but a
		// negative step makes it VISIBLE.
		if (dy > HANDLER_SCROLL_SLOP && handlerView.getVisibility() == View.VISIBLE) {
			handlerView.setVisibility(View.GONE);
		} else if (dy < -HANDLER_SCROLL_SLOP && handlerView.getVisibility() != View.VISIBLE) {
			handlerView.setVisibility(View.VISIBLE);
		}
	}
}
