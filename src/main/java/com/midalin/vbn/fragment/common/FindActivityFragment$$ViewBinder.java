/*
 * Binds the views of FindActivityFragment after its layout is inflated, and releases them again.
 * bind looks up each view by id in the inflated source, casts it to the field's type and assigns
 * it to the fragment. ButterKnife's finder fails with an error naming the field if a view is
 * missing or has the wrong type. unbind sets the same five fields back to null so the fragment
 * holds no views after its view is destroyed.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class FindActivityFragment$$ViewBinder<T extends com.midalin.vbn.fragment.common.FindActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in onCreateView calls this, so every field below is set before
   * initRecycleView and setEvent use them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.lv_actorClient_findActivity, "field 'lv_actorClient_findActivity'");
    target.lv_actorClient_findActivity = finder.castView(view, R.id.lv_actorClient_findActivity, "field 'lv_actorClient_findActivity'");
  }

  /**
   * ButterKnife.unbind in onDestroyView calls this.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_actorClient_findActivity = null;
  }
}
