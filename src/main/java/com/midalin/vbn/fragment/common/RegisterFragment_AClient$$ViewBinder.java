/*
 * Connects the register fragment's fields to views in the inflated layout. bind looks up six views
 * by id, casts each into the matching field, and gives three of them a debouncing click listener
 * that forwards to target.OnClick. unbind clears the same six fields, so the fragment must be
 * bound again before they are used.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class RegisterFragment_AClient$$ViewBinder<T extends RegisterFragment_AClient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the missing field in that error.
    view = finder.findRequiredView(source, R.id.edt_register_mobile, "field 'edt_register_mobile'");
    target.edt_register_mobile = finder.castView(view, R.id.edt_register_mobile, "field 'edt_register_mobile'");
    view = finder.findRequiredView(source, R.id.edt_register_verificationCode, "field 'edt_register_verificationCode'");
    target.edt_register_verificationCode = finder.castView(view, R.id.edt_register_verificationCode, "field 'edt_register_verificationCode'");
    view = finder.findRequiredView(source, R.id.edt_register_invite_mobile, "field 'edt_register_invite_mobile'");
    target.edt_register_invite_mobile = finder.castView(view, R.id.edt_register_invite_mobile, "field 'edt_register_invite_mobile'");
    // This view fills a field and also routes clicks to OnClick, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_register_request_verificationCode, "field 'tv_register_request_verificationCode' and method 'OnClick'");
    target.tv_register_request_verificationCode = finder.castView(view, R.id.tv_register_request_verificationCode, "field 'tv_register_request_verificationCode'");
    // A DebouncingOnClickListener ignores further clicks on any bound view until the current click
    // has been posted through, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register_go, "field 'bt_register_go' and method 'OnClick'");
    target.bt_register_go = finder.castView(view, R.id.bt_register_go, "field 'bt_register_go'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tv_disclaimer' and method 'OnClick'");
    target.tv_disclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'tv_disclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here, while the click listeners stay set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.edt_register_mobile = null;
    target.edt_register_verificationCode = null;
    target.edt_register_invite_mobile = null;
    target.tv_register_request_verificationCode = null;
    target.bt_register_go = null;
    target.tv_disclaimer = null;
  }
}
