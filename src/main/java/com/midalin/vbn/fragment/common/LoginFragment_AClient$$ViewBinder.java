/*
 * Attaches LoginFragment_AClient's user name and password fields, its forget-password link and its
 * login button to views found by id in the source. Each clickable view gets its own listener, and
 * both listeners forward to the same OnClick, which tells them apart by view id. unbind sets all
 * four fields back to null.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class LoginFragment_AClient$$ViewBinder<T extends com.midalin.vbn.fragment.common.LoginFragment_AClient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_login_userName, "field 'edt_login_userName'");
    target.edt_login_userName = finder.castView(view, R.id.edt_login_userName, "field 'edt_login_userName'");
    view = finder.findRequiredView(source, R.id.edt_login_passWord, "field 'edt_login_passWord'");
    target.edt_login_passWord = finder.castView(view, R.id.edt_login_passWord, "field 'edt_login_passWord'");
    // The description names both the field and the method, because one missing view would break
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tv_login_forget_pwd' and method 'OnClick'");
    target.tv_login_forget_pwd = finder.castView(view, R.id.tv_login_forget_pwd, "field 'tv_login_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The view variable is reused here; the listener above is already attached to the
    // forget-password view.
    view = finder.findRequiredView(source, R.id.bt_login_go, "field 'bt_login_go' and method 'OnClick'");
    target.bt_login_go = finder.castView(view, R.id.bt_login_go, "field 'bt_login_go'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edt_login_userName = null;
    target.edt_login_passWord = null;
    target.tv_login_forget_pwd = null;
    target.bt_login_go = null;
  }
}
