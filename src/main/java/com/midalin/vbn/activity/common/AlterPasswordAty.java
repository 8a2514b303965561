/*
 * Change-password screen: the user enters the old password and the new one twice, and tapping
 * finish validates the input and sends a change request. alterPwd reads the stored mobile number
 * from shared preferences under "MOBILE" and checks the fields in a fixed order, stopping at the
 * first failure with a toast. Mismatched new passwords show a dialog instead of a toast. On
 * success the new login info is saved through SaveUserLoginInfoUtil and LoginOrRegisterAty is
 * opened; other outcomes only show a toast.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.dialog.CommonIconDialog;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面
 */
public class AlterPasswordAty extends BaseAtyActionBar {

    @Bind(R.id.edt_resetPwd_input_oldPwd)
    EditText edt_resetPwd_input_oldPwd;
    @Bind(R.id.edt_resetPwd_input_newPwd)
    EditText edt_resetPwd_input_newPwd;
    @Bind(R.id.edt_resetPwd_agin_input_newPwd)
    EditText edt_resetPwd_agin_input_newPwd;
    @Bind(R.id.bt_resetPwd_intput_pwd_finish)
    TextView bt_resetPwd_intput_pwd_finish;
    private ModleTitleBar modleToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolBar must run first because it creates modleToolBar, which the next call receives.
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_reset_pwd, modleToolBar);
        // The views are bound only when setNetwork(false) returns true.
        if (setNetwork(false)) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(mContext.getResources().getString(R.string.resetPwd));
    }

    /**
     * Opens this screen without extras; the mobile number is read from shared preferences instead.
     */
    public static void setIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AlterPasswordAty.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.bt_resetPwd_intput_pwd_finish)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_resetPwd_intput_pwd_finish:
                alterPwd();
                break;
            default:
                break;
        }

    }

    /**
     * Checks stop at the first failure: a new password of 5 characters shows pwd_less_six before
     * the repeat field is looked at, and two 6-character entries that differ open the mismatch
     * dialog.
     */
    private void alterPwd() {
        final String mobile = ToolsUtils.getStringOfSharedPreferences(mContext, "MOBILE", "");
        String oldPwd = edt_resetPwd_input_oldPwd.getText().toString();
        final String newPwd = edt_resetPwd_input_newPwd.getText().toString();
        String againPwd = edt_resetPwd_agin_input_newPwd.getText().toString();
        if (ToolsUtils.isEmpty(mobile)) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.mobile_empty_tips));
        } else if (ToolsUtils.isEmpty(oldPwd)) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.oldPwd_empty_tips));
        } else if (ToolsUtils.isEmpty(newPwd)) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.newPwd_empty_tips));
        } else if (newPwd.length() < 6) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.pwd_less_six));
        } else if (ToolsUtils.isEmpty(againPwd)) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.newPwd_agin_empty_tips));
        } else if (againPwd.length() < 6) {
            ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.pwd_less_six));
        } else if (!newPwd.equals(againPwd)) {
            showPwdErrorDialog();
        } else {
            // Reached only when both new entries are equal, so sending againPwd as newPassword
            // sends the new password.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", oldPwd);
            map.put("newPassword", againPwd);
            HttpSender.getInstance().alterPwd(map, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    ToastUtil.showToastOnlyOne(mContext, "修改密码成功");
                    // The stored login info is updated with the new password before the login
                    // screen opens.
                    SaveUserLoginInfoUtil.saveLoginInfo(mContext, mobile, newPwd);
                    LoginOrRegisterAty.setIntent(mContext);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToastOnlyOne(mContext, errorMsg);
                }

                @Override
                public void onNetError() {
                    ToastUtil.showToastOnlyOne(mContext, "网络连接失败，请检查网络");
                }

                @Override
                public void onSocketTimeout() {
                    ToastUtil.showToastOnlyOne(mContext, "请求超时，请重试");
                }
            });
        }
    }

    private void showPwdErrorDialog() {
        CommonIconDialog commonNoButtonDialog = new CommonIconDialog(this);
        commonNoButtonDialog.showDialog(mContext.getResources().getString(R.string.two_newPwd_do_not_match), false);
    }

}
