/*
 * Copies the five views that FindCrewFragment marks with @Bind out of its inflated layout into the
 * fragment's fields, and clears them again. bind looks up each id through the finder and casts the
 * view to the field's type, passing the field name so a failed lookup or cast can be reported
 * against that field.
 */
package com.midalin.vbn.fragment.crewclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class FindCrewFragment$$ViewBinder<T extends FindCrewFragment> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.lv_find_crew, "field 'lv_find_crew'");
    target.lv_find_crew = finder.castView(view, R.id.lv_find_crew, "field 'lv_find_crew'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; it nulls exactly the
   * fields that bind filled, so the fragment holds none of those views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_find_crew = null;
  }
}
