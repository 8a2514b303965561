/*
 * Connects the views of the actor search screen to the fields of SearchActorAty. bind looks up
 * five views by resource id in the given source and assigns each one to the field of the same
 * name. unbind clears those same fields again. SearchActorAty calls ButterKnife.bind after its
 * layout is set and ButterKnife.unbind in onDestroy.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class SearchActorAty$$ViewBinder<T extends com.midalin.vbn.activity.common.SearchActorAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout, and castView turns
   * each View into the declared field type, so the layout and the field types must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.lv_aClient_search_actor, "field 'lv_aClient_search_actor'");
    target.lv_aClient_search_actor = finder.castView(view, R.id.lv_aClient_search_actor, "field 'lv_aClient_search_actor'");
  }

  /**
   * Sets every field set by bind back to null, so the destroyed activity keeps no references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_aClient_search_actor = null;
  }
}
