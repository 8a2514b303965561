/*
 * Final step of sign-up: the screen takes a phone number, a verification code and an optional
 * inviter number from the intent that launched it, then asks for a password twice. setIntent packs
 * the three values under fixed keys, and onCreate binds the views and reads the values back into
 * fields. A tap on the finish button calls register, which checks the input and sends the request
 * map through HttpSender. When a response carries data, the login info is saved and the
 * identity-choice screen opens.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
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
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.RegisterModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

public class InputPwdAty extends BaseAtyActionBar {

    /**
     * setIntent and getBunble share these bundle keys; if the keys differ, the values read back as
     * null.
     */
    private static final String MOBILE = "mobile";
    private static final String VERIFICATIONCODE = "verificationCode";
    private static final String INVITER_MOBILE = "invite_mobile";
    @Bind(R.id.edt_agin_input_newPwd)
    EditText edt_agin_input_newPwd;
    @Bind(R.id.edt_input_newPwd)
    EditText edt_input_newPwd;
    @Bind(R.id.bt_intput_pwd_finish)
    TextView bt_intput_pwd_finish;

    private String mobile, verificationCode, inviterMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_input_pwd);
        // Binding must come after setContentView, because the binder looks up required views in
        // the inflated layout.
        ButterKnife.bind(this);
        getBunble();
    }

    public static void setIntent(Context context, String mobile, String verificationCode, String inviterMobile) {

        Intent intent = new Intent(context, InputPwdAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(MOBILE, mobile);
        bundle.putString(VERIFICATIONCODE, verificationCode);
        bundle.putString(INVITER_MOBILE, inviterMobile);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * If the intent has no extras, all three fields stay null, and register still puts the null
     * mobile and captcha into the request map.
     */
    private void getBunble() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString(MOBILE);
            verificationCode = bundle.getString(VERIFICATIONCODE);
            inviterMobile = bundle.getString(INVITER_MOBILE);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. Length is
     * checked on the raw text, and the match is exact, so "abcdef" and "abcdef " do not pass.
     */
    private void register() {
        String newPwd = edt_input_newPwd.getText().toString();
        String againPwd = edt_agin_input_newPwd.getText().toString();
        if (ToolsUtils.isEmpty(newPwd)) {
            ToastUtil.showToastOnlyOne(InputPwdAty.this, getResources().getString(R.string.pwd_empty_tips));
        } else if (newPwd.length() < 6) {
            ToastUtil.showToastOnlyOne(InputPwdAty.this, getResources().getString(R.string.pwd_less_six));
        } else if (ToolsUtils.isEmpty(againPwd)) {
            ToastUtil.showToastOnlyOne(InputPwdAty.this, getResources().getString(R.string.agin_pwd_empty_tips));
        } else if (againPwd.length() < 6) {
            ToastUtil.showToastOnlyOne(InputPwdAty.this, getResources().getString(R.string.pwd_less_six));
        } else if (!newPwd.equals(againPwd)) {
            ToastUtil.showToastOnlyOne(InputPwdAty.this, getResources().getString(R.string.pwd_disaffinity_tips));
        } else {
            // The request keys differ from the bundle keys: "captcha" carries verificationCode.
            // The password sent is againPwd, which equals newPwd once the checks above have
            // passed.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("captcha", verificationCode);
            map.put("password", againPwd);
            // The "recommended" key is added only when ToolsUtils.isEmpty rejects inviterMobile,
            // so an absent inviter sends no such key.
            if (!ToolsUtils.isEmpty(inviterMobile)) {
                map.put("recommended", inviterMobile);
            }
            HttpSender.getInstance().register(map, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    LogUtil.log("object:" + object);
                    // The callback object is cast to RegisterModel. A null model shows nothing. A
                    // model with null data shows the success toast but saves no login and does not
                    // leave this screen.
                    RegisterModel model = (RegisterModel) object;
                    if (model != null) {
                        ToastUtil.showToastOnlyOne(mContext, "注册成功");
                        if (model.getData() != null) {
                            int userId = model.getData().getUserId();
                            // The login is saved before the next screen is opened, using the
                            // mobile from the intent and the confirmed password.
                            SaveUserLoginInfoUtil.saveLoginInfo(mContext, mobile, againPwd, userId);
                            //注册成功之后跳转到选择身份的页面
                            ChooseIdentityAty.setIntent(mContext, null);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToastOnlyOne(mContext, msg);
                }

                // Network errors and socket timeouts are not handled here, so the user sees no
                // message in those cases.
                @Override
                public void onNetError() {

                }

                @Override
                public void onSocketTimeout() {

                }
            });
        }

    }


    /**
     * Only the finish button's id is handled; the binder attaches this method to that button
     * alone.
     */
    @OnClick({R.id.bt_intput_pwd_finish})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_intput_pwd_finish://完成
                register();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding goes through the binder and sets the three view fields to null.
        ButterKnife.unbind(this);
    }
}
