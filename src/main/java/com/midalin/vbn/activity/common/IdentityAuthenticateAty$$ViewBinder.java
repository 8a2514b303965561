/*
 * Connects the activity's view fields and its click handler to the inflated layout, using
 * ButterKnife. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target. For the four clickable views it also installs a debouncing listener
 * that forwards to the target's single onClick. unbind sets the same ten fields back to null. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class IdentityAuthenticateAty$$ViewBinder<T extends IdentityAuthenticateAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here with the quoted description naming the
   * field, instead of leaving a null field. The local view is reused for every lookup, so each
   * listener is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_id_authenticate_realName, "field 'edt_id_authenticate_realName'");
    target.edt_id_authenticate_realName = finder.castView(view, R.id.edt_id_authenticate_realName, "field 'edt_id_authenticate_realName'");
    view = finder.findRequiredView(source, R.id.edt_id_authenticate_ID, "field 'edt_id_authenticate_ID'");
    target.edt_id_authenticate_ID = finder.castView(view, R.id.edt_id_authenticate_ID, "field 'edt_id_authenticate_ID'");
    view = finder.findRequiredView(source, R.id.rl_id_authenticate_ID_front_side, "field 'rl_id_authenticate_ID_front_side' and method 'onClick'");
    target.rl_id_authenticate_ID_front_side = finder.castView(view, R.id.rl_id_authenticate_ID_front_side, "field 'rl_id_authenticate_ID_front_side'");
    // The debouncing base class suppresses taps that come in quick succession, so a burst of taps
    // on the front-side area reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_id_authenticate_ID_front_side, "field 'iv_id_authenticate_ID_front_side'");
    target.iv_id_authenticate_ID_front_side = finder.castView(view, R.id.iv_id_authenticate_ID_front_side, "field 'iv_id_authenticate_ID_front_side'");
    view = finder.findRequiredView(source, R.id.tv_id_authenticate_ID_front_side_add, "field 'tv_id_authenticate_ID_front_side_add'");
    target.tv_id_authenticate_ID_front_side_add = finder.castView(view, R.id.tv_id_authenticate_ID_front_side_add, "field 'tv_id_authenticate_ID_front_side_add'");
    view = finder.findRequiredView(source, R.id.rl_id_authenticate_ID_reverse_side, "field 'rl_id_authenticate_ID_reverse_side' and method 'onClick'");
    target.rl_id_authenticate_ID_reverse_side = finder.castView(view, R.id.rl_id_authenticate_ID_reverse_side, "field 'rl_id_authenticate_ID_reverse_side'");
    // Same forwarding as the front side; the target tells the two areas apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_id_authenticate_ID_reverse_side, "field 'iv_id_authenticate_ID_reverse_side'");
    target.iv_id_authenticate_ID_reverse_side = finder.castView(view, R.id.iv_id_authenticate_ID_reverse_side, "field 'iv_id_authenticate_ID_reverse_side'");
    view = finder.findRequiredView(source, R.id.tv_id_authenticate_ID_reverse_side_add, "field 'tv_id_authenticate_ID_reverse_side_add'");
    target.tv_id_authenticate_ID_reverse_side_add = finder.castView(view, R.id.tv_id_authenticate_ID_reverse_side_add, "field 'tv_id_authenticate_ID_reverse_side_add'");
    // The commit button uses the same debounced listener, so taps in quick succession produce one
    // onClick call on the target.
    view = finder.findRequiredView(source, R.id.tv_id_authenticate_commit, "field 'tv_id_authenticate_commit' and method 'onClick'");
    target.tv_id_authenticate_commit = finder.castView(view, R.id.tv_id_authenticate_commit, "field 'tv_id_authenticate_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The return button is bound like the other clickable views and forwards to the same onClick.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears exactly the ten fields that bind assigned. The listeners stay on the views, but the
   * target no longer references them afterwards.
   */
  @Override public void unbind(T target) {
    target.edt_id_authenticate_realName = null;
    target.edt_id_authenticate_ID = null;
    target.rl_id_authenticate_ID_front_side = null;
    target.iv_id_authenticate_ID_front_side = null;
    target.tv_id_authenticate_ID_front_side_add = null;
    target.rl_id_authenticate_ID_reverse_side = null;
    target.iv_id_authenticate_ID_reverse_side = null;
    target.tv_id_authenticate_ID_reverse_side_add = null;
    target.tv_id_authenticate_commit = null;
    target.iv_return = null;
  }
}
