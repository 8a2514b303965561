/*
 * Runs the first registration step, where the user enters a phone number, requests an SMS code,
 * and continues to the password screen. A code request checks the number, calls the server without
 * blocking, and starts a background countdown that posts each remaining second to myHandler on the
 * UI thread. The countdown state mTime is shared by that thread and the handler, and it equals its
 * full value only while idle, which allows a new request. The server's code is kept in captcha,
 * and continuing is allowed only when the typed code matches it.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.loginandregister.activity.DisclaimerActvity;
import com.midalin.vbn.activity.common.InputPwdAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.VerificationCodeModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class RegisterFragment_AClient extends BaseFragment {

    @Bind(R.id.edt_register_mobile)
    EditText edt_register_mobile;
    @Bind(R.id.edt_register_verificationCode)
    EditText edt_register_verificationCode;
    @Bind(R.id.edt_register_invite_mobile)
    EditText edt_register_invite_mobile;
    @Bind(R.id.tv_register_request_verificationCode)
    TextView tv_register_request_verificationCode;
    @Bind(R.id.bt_register_go)
    Button bt_register_go;
    @Bind(R.id.tv_disclaimer)
    TextView tv_disclaimer;

    /**
     * The countdown thread decrements this value and the handler resets it, so it is volatile to
     * make each write visible across threads.
     */
    private volatile int mTime = Constants.COUNT_DOWN_TIMELONG;
    /**
     * This field stays empty until a request succeeds. Continuing still fails before then, because
     * an empty typed code is rejected first and a non-empty one cannot equal "".
     */
    private String captcha = "";

    public RegisterFragment_AClient() {
    }

    /**
     * An empty Bundle is still attached, so getArguments() returns non-null.
     */
    public static RegisterFragment_AClient newInstance() {
        RegisterFragment_AClient fragment = new RegisterFragment_AClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_register, container, false);
        // This line runs the generated ViewBinder, so every field and click handler is set before
        // the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    //设置时间
    private void setCountDown() {
        // The work runs off the UI thread because it sleeps, and it only sends messages so
        // myHandler can touch views. Starting from 3, it sends 2, 1 and 0, and the loop ends after
        // the 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int time = mTime;
                while (time > 0) {
                    try {
                        Thread.sleep(1000);
                        time = --mTime;
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored, and that pass sends the current time
                        // again without decrementing it.
                        Thread.currentThread().interrupt();
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Time", time);
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates the fragment, so
     * handleMessage runs there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int time = msg.getData().getInt("Time");
            // Once the view is gone, labels are skipped, but mTime is still reset at zero so a
            // later request passes the idle check.
            if (getView() == null) {
                if (time <= 0) {
                    mTime = Constants.COUNT_DOWN_TIMELONG;
                }
                return;
            }
            if (time > 0) {
                tv_register_request_verificationCode.setText(time + "秒后重新获取");
            } else {
                tv_register_request_verificationCode.setText("重新获取");
                tv_register_request_verificationCode.setClickable(true);
                mTime = Constants.COUNT_DOWN_TIMELONG;
            }
            super.handleMessage(msg);
        }
    };

    private void getVerificationCode() {
        final String mobile = edt_register_mobile.getText().toString();
        if (ToolsUtils.isEmpty(mobile)) {
            ToastUtil.showToastOnlyOne(getActivity(), getActivity().getResources().getString(R.string.mobile_empty_tips));
        } else {
            Log.i("User", "获取验证码");
            // During a countdown mTime is below its full value, so repeated taps do nothing here.
            if (mTime == Constants.COUNT_DOWN_TIMELONG) {
                // The emptiness check uses the raw text, while the format check uses trimmed text.
                String currentMobile = edt_register_mobile.getText().toString().trim();
                if (ToolsUtils.isMobileNO(currentMobile)) {
                    requestVerificationCode(currentMobile);
                    // The toast and countdown start as soon as the call is issued, without waiting
                    // for the server to answer.
                    ToastUtil.showToastOnlyOne(getActivity(), getActivity().getResources().getString(R.string.verificationCode_have_send));
                    setCountDown();
                    tv_register_request_verificationCode.setClickable(false);
                } else {
                    ToastUtil.showToastOnlyOne(getActivity(), getActivity().getResources().getString(R.string.mobile_isError_tips));
                }
            }
        }
    }

    private void requestVerificationCode(String mobile) {
        HttpSender.getInstance().requestVerificationCode(mobile, 1, new SendCallBack() {
            @Override
            public void onNetError() {
                // The failure callbacks only show a toast, so captcha keeps its previous value and
                // the countdown keeps running.
                ToastUtil.showToastOnlyOne(getActivity(), "网络异常，请稍后重新获取");
            }

            @Override
            public void onSucceeed(Object object) {
                // The success payload is cast to VerificationCodeModel, and captcha changes only
                // when both it and its data are non-null.
                VerificationCodeModel verificationCodeModel = (VerificationCodeModel) object;
                if (verificationCodeModel != null && verificationCodeModel.getData() != null) {
                    captcha = verificationCodeModel.getData().getCaptcha();
                    LogUtil.log("onSucceeed:" + object
                            .toString());
                }
            }

            @Override
            public void onSocketTimeout() {
                ToastUtil.showToastOnlyOne(getActivity(), "网络超时，请稍后重新获取");
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_register_request_verificationCode, R.id.bt_register_go, R.id.tv_disclaimer})
    public void OnClick(View view) {
        // All three bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_register_request_verificationCode:
                getVerificationCode();
                break;
            case R.id.bt_register_go:
                checkMobileOfVerificationCode();
                break;
            case R.id.tv_disclaimer://免责声明
                DisclaimerActvity.setIntent(getActivity());
                break;
        }
    }

    private void checkMobileOfVerificationCode() {
        String mobile = edt_register_mobile.getText().toString();
        String verificationCode = edt_register_verificationCode.getText().toString();
        String inviterMobile = edt_register_invite_mobile.getText().toString();
        // The checks run in this order and stop at the first failure. The invite number is not
        // checked and is passed on as typed, even when empty.
        if (ToolsUtils.isEmpty(mobile)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.mobile_empty_tips));
        } else if (ToolsUtils.isEmpty(verificationCode)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.verificationCode_empty_tips));
        } else if (!verificationCode.equals(captcha)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.verificationCode_error_tips));
        } else {
            InputPwdAty.setIntent(getActivity(), mobile, verificationCode, inviterMobile);
        }
    }
}
