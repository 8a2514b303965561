/*
 * Links the activity's view fields to the views of its layout. bind looks up five ids in the
 * source, casts each view to its field's type and stores it on the target. unbind sets the same
 * five fields back to null.
 */
package com.midalin.vbn.activity.crewclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class RecommendActorsToCrewAty$$ViewBinder<T extends com.midalin.vbn.activity.crewclient.RecommendActorsToCrewAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted field name goes into
    // that failure's message; castView likewise names the field if the view has a different type.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = (RelativeLayout) finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = (RelativeLayout) finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = (TextView) finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.lv_aClient_findactor_fliter, "field 'lv_aClient_findactor_fliter'");
    target.lv_aClient_findactor_fliter = (RecyclerView) finder.castView(view, R.id.lv_aClient_findactor_fliter, "field 'lv_aClient_findactor_fliter'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled, so any field added to bind needs a matching null
    // assignment here.
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_aClient_findactor_fliter = null;
  }
}
