/*
 * Binds AgentDetailAty's views to its fields by resource id and clears them again. bind asks the
 * finder for each required view in the source, casts it to the field's type and stores it on the
 * target. The return button also gets a click listener that forwards to target.onClick. unbind
 * sets the same nine fields back to null, so the target holds no view references after it runs.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class AgentDetailAty$$ViewBinder<T extends AgentDetailAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is not found in the source, so
    // every id bound here must exist in the layout that was set before bind runs.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    // The debouncing listener keeps rapid repeated taps from all reaching onClick, which matters
    // here because onClick calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_agentDetail_company, "field 'tv_agentDetail_company'");
    target.tv_agentDetail_company = finder.castView(view, R.id.tv_agentDetail_company, "field 'tv_agentDetail_company'");
    view = finder.findRequiredView(source, R.id.tv_agentDetail_actorsNum, "field 'tv_agentDetail_actorsNum'");
    target.tv_agentDetail_actorsNum = finder.castView(view, R.id.tv_agentDetail_actorsNum, "field 'tv_agentDetail_actorsNum'");
    view = finder.findRequiredView(source, R.id.lv_agentDetail_actors, "field 'lv_agentDetail_actors'");
    target.lv_agentDetail_actors = finder.castView(view, R.id.lv_agentDetail_actors, "field 'lv_agentDetail_actors'");
  }

  /**
   * After this runs every bound field is null, so code reached after unbinding, such as a late
   * network callback, must not use these views.
   */
  @Override
  public void unbind(T target) {
    target.iv_return = null;
    target.toolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.tv_agentDetail_company = null;
    target.tv_agentDetail_actorsNum = null;
    target.lv_agentDetail_actors = null;
  }
}
