/*
 * Connects SettingAty to its layout: bind finds six views by id in the source, stores each in a
 * field of the target, and attaches click handlers to four of them, all routed to the activity's
 * single OnClick method. unbind clears the same six fields, so the activity holds no view
 * references after teardown. bind must run before the activity touches these fields, because until
 * then they are null.
 */
package com.midalin.vbn.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class SettingAty$$ViewBinder<T extends SettingAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.rl_switch_notification, "field 'rl_switch_notification' and method 'OnClick'");
    target.rl_switch_notification = finder.castView(view, R.id.rl_switch_notification, "field 'rl_switch_notification'");
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it,
    // so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_sound, "field 'rl_switch_sound' and method 'OnClick'");
    target.rl_switch_sound = finder.castView(view, R.id.rl_switch_sound, "field 'rl_switch_sound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The two Switch views only get fields here; their checked-change and touch listeners are set
    // up in SettingAty itself.
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'switch_notification'");
    target.switch_notification = finder.castView(view, R.id.switch_notification, "field 'switch_notification'");
    view = finder.findRequiredView(source, R.id.switch_sound, "field 'switch_sound'");
    target.switch_sound = finder.castView(view, R.id.switch_sound, "field 'switch_sound'");
    view = finder.findRequiredView(source, R.id.tv_mine_clearCache, "field 'tv_mine_clearCache' and method 'OnClick'");
    target.tv_mine_clearCache = finder.castView(view, R.id.tv_mine_clearCache, "field 'tv_mine_clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_resetPwd, "field 'tv_mine_resetPwd' and method 'OnClick'");
    target.tv_mine_resetPwd = finder.castView(view, R.id.tv_mine_resetPwd, "field 'tv_mine_resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_switch_notification = null;
    target.rl_switch_sound = null;
    target.switch_notification = null;
    target.switch_sound = null;
    target.tv_mine_clearCache = null;
    target.tv_mine_resetPwd = null;
  }
}
