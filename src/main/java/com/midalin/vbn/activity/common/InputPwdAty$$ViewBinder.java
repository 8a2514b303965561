/*
 * Looks up the password screen's two input fields and its finish button in the inflated layout and
 * assigns them to the activity. Debounced clicks on the button are sent on to the activity's
 * OnClick handler. unbind later clears the same three fields, so the activity no longer holds
 * those views.
 */
package com.midalin.vbn.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class InputPwdAty$$ViewBinder<T extends InputPwdAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_input_newPwd, "field 'edt_input_newPwd'");
    target.edt_input_newPwd = finder.castView(view, R.id.edt_input_newPwd, "field 'edt_input_newPwd'");
    view = finder.findRequiredView(source, R.id.edt_agin_input_newPwd, "field 'edt_agin_input_newPwd'");
    target.edt_agin_input_newPwd = finder.castView(view, R.id.edt_agin_input_newPwd, "field 'edt_agin_input_newPwd'");
    view = finder.findRequiredView(source, R.id.bt_intput_pwd_finish, "field 'bt_intput_pwd_finish' and method 'OnClick'");
    target.bt_intput_pwd_finish = finder.castView(view, R.id.bt_intput_pwd_finish, "field 'bt_intput_pwd_finish'");
    // The listener goes on the view found for the button id. DebouncingOnClickListener filters
    // rapid repeat taps before it calls target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edt_input_newPwd = null;
    target.edt_agin_input_newPwd = null;
    target.bt_intput_pwd_finish = null;
  }
}
