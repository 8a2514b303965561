/*
 * Generated ButterKnife binder that connects FilterCrewAty's annotated fields to views in its
 * inflated layout. bind looks up each view id in the source, casts it to the field's declared type
 * and stores it on the target; unbind sets the same eight fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, and ButterKnife.unbind(this) in
 * onDestroy reaches unbind.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class FilterCrewAty$$ViewBinder<T extends FilterCrewAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails binding
   * at once rather than leaving a null field; the quoted field name is only used in that failure
   * message.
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
    view = finder.findRequiredView(source, R.id.rb_homeActor_filteCrew_tagActiontime, "field 'rb_homeActor_filteCrew_tagActiontime'");
    target.rb_homeActor_filteCrew_tagActiontime = finder.castView(view, R.id.rb_homeActor_filteCrew_tagActiontime, "field 'rb_homeActor_filteCrew_tagActiontime'");
    view = finder.findRequiredView(source, R.id.rb_homeActor_filteCrew_tagTheme, "field 'rb_homeActor_filteCrew_tagTheme'");
    target.rb_homeActor_filteCrew_tagTheme = finder.castView(view, R.id.rb_homeActor_filteCrew_tagTheme, "field 'rb_homeActor_filteCrew_tagTheme'");
    view = finder.findRequiredView(source, R.id.rb_homeActor_filteCrew_tagPlayPlatform, "field 'rb_homeActor_filteCrew_tagPlayPlatform'");
    target.rb_homeActor_filteCrew_tagPlayPlatform = finder.castView(view, R.id.rb_homeActor_filteCrew_tagPlayPlatform, "field 'rb_homeActor_filteCrew_tagPlayPlatform'");
    view = finder.findRequiredView(source, R.id.homeActor_filteCrew_lv, "field 'homeActor_filteCrew_lv'");
    target.homeActor_filteCrew_lv = finder.castView(view, R.id.homeActor_filteCrew_lv, "field 'homeActor_filteCrew_lv'");
  }

  /**
   * Clears exactly the fields bind set, so the destroyed activity no longer holds references to
   * its views; any use of them after this sees null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rb_homeActor_filteCrew_tagActiontime = null;
    target.rb_homeActor_filteCrew_tagTheme = null;
    target.rb_homeActor_filteCrew_tagPlayPlatform = null;
    target.homeActor_filteCrew_lv = null;
  }
}
