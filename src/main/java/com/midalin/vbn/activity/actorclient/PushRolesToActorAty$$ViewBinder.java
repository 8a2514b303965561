/*
 * Connects the role-push screen's views to the activity's package-visible fields through
 * ButterKnife. bind looks up five views by resource id in the given source and casts each to its
 * field's type, and unbind sets the same five fields back to null.
 */
package com.midalin.vbn.activity.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class PushRolesToActorAty$$ViewBinder<T extends PushRolesToActorAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source rather than leaving the field
   * null. The description string names the field in that failure, and castView names it too if the
   * view's type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = (RelativeLayout) finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = (RelativeLayout) finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = (TextView) finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.lv_aClient_all_parts, "field 'lv_aClient_all_parts'");
    target.lv_aClient_all_parts = (RecyclerView) finder.castView(view, R.id.lv_aClient_all_parts, "field 'lv_aClient_all_parts'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity holds no view references once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_aClient_all_parts = null;
  }
}
