package com.midalin.vbn.custom.swiperefreshlayout;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * 设置RecyclerView底部加载更多（LoadingFooter）的状态。RecyclerView 的 adapter 须是
 * HeaderAndFooterRecyclerViewAdapter，否则不做任何事。
 */
public class RecyclerViewStateUtils {

	/**
	 * 设置footer的状态，没有footer时先添加一个。
	 * A list with fewer rows than one page has nothing more to load, so it gets no footer.
	 *
	 * @param instance      所在界面，已结束时不做任何事
	 * @param recyclerView
	 * @param pageSize      每页条数
	 * @param state         footer状态
	 * @param errorListener NetWorkError 状态时点击footer的事件
	 */
	public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
			LoadingFooter.State state, View.OnClickListener errorListener) {
		if (instance == null || instance.isFinishing()) {
			return;
		}
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
			return;
		}
		HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
		if (headerAndFooterAdapter.getInnerAdapter().getItemCount() < pageSize) {
			return;
		}
		LoadingFooter footerView;
		if (headerAndFooterAdapter.getFooterView() instanceof LoadingFooter) {
			footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
			footerView.setState(state);
		} else {
			footerView = new LoadingFooter(instance);
			footerView.setState(state);
			headerAndFooterAdapter.addFooterView(footerView);
		}
		// Only the error footer is clickable (it retries).
		if (state == LoadingFooter.State.NetWorkError) {
			footerView.setOnClickListener(errorListener);
		} else {
			footerView.setOnClickListener(null);
			footerView.setClickable(false);
		}
		// Brings the footer into view so its new state is seen.
		recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
	}

	/**
	 * 设置已有footer的状态；没有footer时不做任何事
	 */
	public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
			View footerView = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
			if (footerView instanceof LoadingFooter) {
				((LoadingFooter) footerView).setState(state);
			}
		}
	}

	/**
	 * 获取当前footer的状态；没有footer时为 Normal
	 */
	public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
			View footerView = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
			if (footerView instanceof LoadingFooter) {
				return ((LoadingFooter) footerView).getState();
			}
		}
		return LoadingFooter.State.Normal;
	}
}
