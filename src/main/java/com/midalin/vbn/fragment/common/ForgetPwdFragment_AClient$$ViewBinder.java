/*
 * Binds the views of ForgetPwdFragment_AClient and wires its two clickable views. Each view is
 * found by id in the source, cast to its field's type and stored on the fragment. The request-code
 * text and the next button also get a DebouncingOnClickListener, which filters rapid repeat clicks
 * and forwards each accepted click to the fragment's OnClick with the clicked view. unbind sets
 * all four fields back to null.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class ForgetPwdFragment_AClient$$ViewBinder<T extends com.midalin.vbn.fragment.common.ForgetPwdFragment_AClient> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners capture it and call its OnClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_forgetPwd_mobile, "field 'edt_forgetPwd_mobile'");
    target.edt_forgetPwd_mobile = finder.castView(view, R.id.edt_forgetPwd_mobile, "field 'edt_forgetPwd_mobile'");
    view = finder.findRequiredView(source, R.id.edt_forgetPwd_verificationCode, "field 'edt_forgetPwd_verificationCode'");
    target.edt_forgetPwd_verificationCode = finder.castView(view, R.id.edt_forgetPwd_verificationCode, "field 'edt_forgetPwd_verificationCode'");
    view = finder.findRequiredView(source, R.id.tv_forgetPwd_request_verificationCode, "field 'tv_forgetPwd_request_verificationCode' and method 'OnClick'");
    target.tv_forgetPwd_request_verificationCode = finder.castView(view, R.id.tv_forgetPwd_request_verificationCode, "field 'tv_forgetPwd_request_verificationCode'");
    // OnClick tells the two views apart by view id, so both listeners forward to the same method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_forgetPwd_next, "field 'bt_forgetPwd_next' and method 'OnClick'");
    target.bt_forgetPwd_next = finder.castView(view, R.id.bt_forgetPwd_next, "field 'bt_forgetPwd_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * The click listeners stay set on the views; only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.edt_forgetPwd_mobile = null;
    target.edt_forgetPwd_verificationCode = null;
    target.tv_forgetPwd_request_verificationCode = null;
    target.bt_forgetPwd_next = null;
  }
}
