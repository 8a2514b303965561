/*
 * Binds the views of a StarFaceMatchingAty layout into the activity's fields, routes clicks on the
 * three filter radio buttons to its onClick, and clears those fields again in unbind. bind looks
 * up each view by resource id in source, casts it to the field's type and assigns it to the
 * target. The last string argument of each lookup names the field or method for the failure
 * message. After unbind every field that bind assigned is null.
 */
package com.midalin.vbn.activity.crewclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class StarFaceMatchingAty$$ViewBinder<T extends StarFaceMatchingAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // this view stops binding here.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rb_star_face_matching_hotActor, "field 'rb_star_face_matching_hotActor' and method 'onClick'");
    target.rb_star_face_matching_hotActor = finder.castView(view, R.id.rb_star_face_matching_hotActor, "field 'rb_star_face_matching_hotActor'");
    // DebouncingOnClickListener passes one click and drops further ones until its posted reset
    // runs, so a fast double tap calls onClick once. Each radio button gets its own listener, but
    // all three call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_star_face_matching_manActor, "field 'rb_star_face_matching_manActor' and method 'onClick'");
    target.rb_star_face_matching_manActor = finder.castView(view, R.id.rb_star_face_matching_manActor, "field 'rb_star_face_matching_manActor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_star_face_matching_womanActor, "field 'rb_star_face_matching_womanActor' and method 'onClick'");
    target.rb_star_face_matching_womanActor = finder.castView(view, R.id.rb_star_face_matching_womanActor, "field 'rb_star_face_matching_womanActor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_star_face_matching_lv, "field 'lv_star_face_matching_lv'");
    target.lv_star_face_matching_lv = finder.castView(view, R.id.lv_star_face_matching_lv, "field 'lv_star_face_matching_lv'");
  }

  /**
   * Nulls every field that bind assigned so the target no longer holds these views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rb_star_face_matching_hotActor = null;
    target.rb_star_face_matching_manActor = null;
    target.rb_star_face_matching_womanActor = null;
    target.lv_star_face_matching_lv = null;
  }
}
