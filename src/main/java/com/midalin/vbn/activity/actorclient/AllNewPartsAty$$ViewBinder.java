/*
 * Binds the eight views that AllNewPartsAty marks with @Bind. For each resource id it finds the
 * view in the source, casts it to the field's declared type and assigns it. unbind sets the same
 * eight fields to null so the activity no longer holds the views.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class AllNewPartsAty$$ViewBinder<T extends com.midalin.vbn.activity.actorclient.AllNewPartsAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout passed to bind. findRequiredView rejects a missing view and
   * castView rejects a view whose type differs from the field, and both name the field in their
   * message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rb_aClient_all_parts_sex, "field 'rb_aClient_all_parts_sex'");
    target.rb_aClient_all_parts_sex = finder.castView(view, R.id.rb_aClient_all_parts_sex, "field 'rb_aClient_all_parts_sex'");
    view = finder.findRequiredView(source, R.id.rb_aClient_all_parts_age, "field 'rb_aClient_all_parts_age'");
    target.rb_aClient_all_parts_age = finder.castView(view, R.id.rb_aClient_all_parts_age, "field 'rb_aClient_all_parts_age'");
    view = finder.findRequiredView(source, R.id.rb_aClient_all_parts_playPlatform, "field 'rb_aClient_all_parts_playPlatform'");
    target.rb_aClient_all_parts_playPlatform = finder.castView(view, R.id.rb_aClient_all_parts_playPlatform, "field 'rb_aClient_all_parts_playPlatform'");
    view = finder.findRequiredView(source, R.id.lv_aClient_all_parts, "field 'lv_aClient_all_parts'");
    target.lv_aClient_all_parts = finder.castView(view, R.id.lv_aClient_all_parts, "field 'lv_aClient_all_parts'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Any field added to bind must
   * also be nulled here.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rb_aClient_all_parts_sex = null;
    target.rb_aClient_all_parts_age = null;
    target.rb_aClient_all_parts_playPlatform = null;
    target.lv_aClient_all_parts = null;
  }
}
