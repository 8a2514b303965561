/*
 * Binds AlterPasswordAty's three password inputs and its finish button to their fields by resource
 * id. Clicks on the button go through a debouncing listener to target.OnClick. unbind sets the
 * same four fields to null.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class AlterPasswordAty$$ViewBinder<T extends AlterPasswordAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_resetPwd_input_oldPwd, "field 'edt_resetPwd_input_oldPwd'");
    target.edt_resetPwd_input_oldPwd = finder.castView(view, R.id.edt_resetPwd_input_oldPwd, "field 'edt_resetPwd_input_oldPwd'");
    view = finder.findRequiredView(source, R.id.edt_resetPwd_input_newPwd, "field 'edt_resetPwd_input_newPwd'");
    target.edt_resetPwd_input_newPwd = finder.castView(view, R.id.edt_resetPwd_input_newPwd, "field 'edt_resetPwd_input_newPwd'");
    view = finder.findRequiredView(source, R.id.edt_resetPwd_agin_input_newPwd, "field 'edt_resetPwd_agin_input_newPwd'");
    target.edt_resetPwd_agin_input_newPwd = finder.castView(view, R.id.edt_resetPwd_agin_input_newPwd, "field 'edt_resetPwd_agin_input_newPwd'");
    // The description names both the field and OnClick, so a missing id reports both bindings when
    // the lookup fails.
    view = finder.findRequiredView(source, R.id.bt_resetPwd_intput_pwd_finish, "field 'bt_resetPwd_intput_pwd_finish' and method 'OnClick'");
    target.bt_resetPwd_intput_pwd_finish = finder.castView(view, R.id.bt_resetPwd_intput_pwd_finish, "field 'bt_resetPwd_intput_pwd_finish'");
    // Debouncing keeps rapid repeated taps from each starting a separate password change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * All four fields are null after this, so later code must not read the inputs.
   */
  @Override
  public void unbind(T target) {
    target.edt_resetPwd_input_oldPwd = null;
    target.edt_resetPwd_input_newPwd = null;
    target.edt_resetPwd_agin_input_newPwd = null;
    target.bt_resetPwd_intput_pwd_finish = null;
  }
}
