/*
 * Binds the Find screen's TabLayout and ViewPager from the layout into FindFragment_AClient's
 * fields, casting each to its widget type, and sets both to null in unbind. bind runs in the
 * fragment's onCreateView, and unbind runs in its onDestroyView.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Finder:选角发现页面
 */
public class FindFragment_AClient$$ViewBinder<T extends FindFragment_AClient>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source,
				R.id.tablayout_actorClient_find, "field 'tablayout_actorClient_find'");
		target.tablayout_actorClient_find = (TabLayout) finder.castView(view, R.id.tablayout_actorClient_find, "field 'tablayout_actorClient_find'");
		view = (View) finder.findRequiredView(source,
				R.id.viewpager_actorClient_find, "field 'viewpager_actorClient_find'");
		target.viewpager_actorClient_find = (ViewPager) finder.castView(view, R.id.viewpager_actorClient_find, "field 'viewpager_actorClient_find'");
	}

	/**
	 * The fields stay null until onCreateView binds a fresh view.
	 */
	@Override
	public void unbind(T target) {
		target.tablayout_actorClient_find = null;
		target.viewpager_actorClient_find = null;
	}
	
	
}
