/*
 * Copies views out of an inflated source into the five view fields of a PublisherDetailAty, and
 * clears them again. bind looks each view up by resource id with findRequiredView, then castView
 * converts it to the field's declared type. The quoted field names only go into the error raised
 * for a missing or mistyped view. unbind sets the same five fields back to null.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class PublisherDetailAty$$ViewBinder<T extends PublisherDetailAty> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.lv_publisherDetail_crewList, "field 'lv_publisherDetail_crewList'");
    target.lv_publisherDetail_crewList = finder.castView(view, R.id.lv_publisherDetail_crewList, "field 'lv_publisherDetail_crewList'");
  }

  /**
   * Call this once the target's views are no longer needed, so the fields stop referring to the
   * old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_publisherDetail_crewList = null;
  }
}
