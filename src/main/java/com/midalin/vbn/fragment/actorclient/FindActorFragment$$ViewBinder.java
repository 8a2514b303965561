/*
 * Looks up five views of the actor list screen by resource ID and stores them in
 * FindActorFragment's package-visible fields, then clears those fields again in unbind. Each view
 * is found with findRequiredView and then cast to the field's widget type. The quoted string names
 * the field in the message ButterKnife raises when a required view is missing or has the wrong
 * type. bind needs the inflated layout, and unbind must follow the view's teardown; the fragment
 * calls them in onCreateView and onDestroyView.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Finder：选角--发现演员
 */

public class FindActorFragment$$ViewBinder<T extends FindActorFragment>
		implements ButterKnife.ViewBinder<T> {
	
	/**
	 * The source is the fragment's root view, so every ID must exist in that layout or binding
	 * fails at the first missing one.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// Materail下拉刷新
		View view = (View) finder.findRequiredView(source,
				R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view,
				R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");

		// 加载失败显示的布局
		view = (View) finder.findRequiredView(source,
				R.id.rl_loadData_error, "field 'rl_loadData_error'");
		target.rl_loadData_error = (RelativeLayout) finder.castView(view,
				R.id.rl_loadData_error, "field 'rl_loadData_error'");
		//加载结果为空的布局
		view = (View) finder.findRequiredView(source,
				R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
		target.rl_loadData_noResult = (RelativeLayout) finder.castView(view,
				R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
		
		view = (View) finder.findRequiredView(source,
				R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
		target.tv_loadData_noResult = (TextView) finder.castView(view,
				R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
		//演员列表
		view = (View) finder.findRequiredView(source, R.id.lv_aClient_findActor,
				"field 'lv_aClient_findActor'");
		target.lv_aClient_findActor = (RecyclerView) finder.castView(view, R.id.lv_aClient_findActor, 
				"field 'lv_aClient_findActor'");
		
	}

	/**
	 * Dropping the references lets the old view tree be released while the fragment itself lives
	 * on; the fields stay null until the next bind.
	 */
	@Override
	public void unbind(T target) {
		target.swipeRefreshLayout = null;
		target.rl_loadData_error = null;
		target.rl_loadData_noResult = null;
		target.tv_loadData_noResult = null;
		target.lv_aClient_findActor = null;
	}
	
	
}
