/*
 * Holds one shared helper that prepares list screens: one call tints the pull-to-refresh spinner
 * with a fixed color resource, the other gives a RecyclerView a linear layout manager so it
 * scrolls like a list.
 */
package com.midalin.vbn.custom.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.midalin.vbn.R;

public class SwipeRefreshLayoutAndRecycleViewUtil {

	public static SwipeRefreshLayoutAndRecycleViewUtil instance;

	/**
	 * Builds the helper on the first call; the second null check inside the class lock covers a
	 * thread that waited while another built it.
	 */
	public static SwipeRefreshLayoutAndRecycleViewUtil getInstance() {

		if (instance == null) {
			synchronized (SwipeRefreshLayoutAndRecycleViewUtil.class) {
				if (instance == null) {
					instance = new SwipeRefreshLayoutAndRecycleViewUtil();
				}
			}

		}
		return instance;
	}

	/**
	 * 初始化刷新控件
	 * @param context
	 * @param swipeRefreshLayout
	 */
	public void initSwipRefreshLayout(Context context, SwipeRefreshLayout swipeRefreshLayout) {
		
		swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.blue_text));
	}
	
	/**
	 * 为RecyclerView指定布局管理器
	 * 
	 * @param context
	 * @param recyclerView
	 */
	public void initRecycleViewOfListView(Context context, RecyclerView recyclerView) {
		// A LinearLayoutManager built from only a context lays items out vertically, top to
		// bottom.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		
		// 为RecyclerView指定水平布局还是垂直布局
		recyclerView.setLayoutManager(mLayoutManager);
	}
}
