/*
 * Looks up the login/register screen's background image, two tab containers, two tab labels and
 * the pager, and assigns each to the activity's fields. Every lookup is required, so if an id is
 * missing from the layout, binding fails. Both tab containers get a debounced listener that
 * forwards to the activity's single OnClick, which tells them apart by view id. unbind sets all
 * six fields back to null.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class LoginOrRegisterAty$$ViewBinder<T extends LoginOrRegisterAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'iv_login_bg'");
    target.iv_login_bg = finder.castView(view, R.id.iv_login_bg, "field 'iv_login_bg'");
    view = finder.findRequiredView(source, R.id.rl_tab_login, "field 'rl_tab_login' and method 'OnClick'");
    target.rl_tab_login = finder.castView(view, R.id.rl_tab_login, "field 'rl_tab_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local view is reused here. The login tab's listener was already attached before view is
    // reassigned to the register container.
    view = finder.findRequiredView(source, R.id.rl_tab_register, "field 'rl_tab_register' and method 'OnClick'");
    target.rl_tab_register = finder.castView(view, R.id.rl_tab_register, "field 'rl_tab_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_login, "field 'tv_tab_login'");
    target.tv_tab_login = finder.castView(view, R.id.tv_tab_login, "field 'tv_tab_login'");
    view = finder.findRequiredView(source, R.id.tv_tab_register, "field 'tv_tab_register'");
    target.tv_tab_register = finder.castView(view, R.id.tv_tab_register, "field 'tv_tab_register'");
    view = finder.findRequiredView(source, R.id.viewpager_login_or_register, "field 'viewpager_login_or_register'");
    target.viewpager_login_or_register = finder.castView(view, R.id.viewpager_login_or_register, "field 'viewpager_login_or_register'");
  }

  @Override public void unbind(T target) {
    target.iv_login_bg = null;
    target.rl_tab_login = null;
    target.rl_tab_register = null;
    target.tv_tab_login = null;
    target.tv_tab_register = null;
    target.viewpager_login_or_register = null;
  }
}
