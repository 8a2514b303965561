/*
 * Wires the views of an ActorDetailPhotoFragment layout into the fragment's four bound fields, and
 * clears them again. bind looks up each view by id in source through the finder and casts it to
 * its field's type. unbind sets the same four fields to null, so the fragment must call bind again
 * before it uses them.
 */
package com.midalin.vbn.fragment.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorDetailPhotoFragment$$ViewBinder<T extends ActorDetailPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the quoted field description goes into that error message.
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.lv_actorDetail_photo, "field 'lv_actorDetail_photo'");
    target.lv_actorDetail_photo = finder.castView(view, R.id.lv_actorDetail_photo, "field 'lv_actorDetail_photo'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the views be released while the fragment object lives on, and gives
    // later code a null to test for.
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_loadData_error = null;
    target.lv_actorDetail_photo = null;
  }
}
