/*
 * Wires the views of the crew search screen into SearchCrewAty. Five views are found by id and
 * cast into fields of the same name, and unbind later sets those fields back to null.
 * SearchCrewAty calls bind after setting its layout and unbind in onDestroy.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class SearchCrewAty$$ViewBinder<T extends com.midalin.vbn.activity.common.SearchCrewAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so an id absent from the layout fails here rather
   * than leaving a null field.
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
    view = finder.findRequiredView(source, R.id.lv_aClient_search_crew, "field 'lv_aClient_search_crew'");
    target.lv_aClient_search_crew = finder.castView(view, R.id.lv_aClient_search_crew, "field 'lv_aClient_search_crew'");
  }

  /**
   * Reverses bind by clearing the same five fields, which leaves the destroyed activity without
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_aClient_search_crew = null;
  }
}
