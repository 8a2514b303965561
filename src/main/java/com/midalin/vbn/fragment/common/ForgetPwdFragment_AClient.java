/*
 * First step of a forgotten-password flow: the user enters a mobile number, requests a
 * verification code, then types it and moves on. A code request starts a background countdown that
 * decrements mTime once a second. Each tick is posted to a Handler, which updates the button text
 * and re-enables it when the count reaches 0. The server's captcha is stored in a field, and Next
 * compares the typed code with it before replacing this fragment with InputPwdFragment_AClient.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.VerificationCodeModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class ForgetPwdFragment_AClient extends BaseFragment {

    /**
     * Seconds left before another code may be requested. It equals COUNT_DOWN_TIMELONG only when
     * no countdown is running, and getVerificationCode uses that as its gate. The worker thread
     * writes it; the handler resets it.
     */
    private int mTime = Constants.COUNT_DOWN_TIMELONG;
    /**
     * Filled from the last successful code reply; Next compares the typed code against it.
     */
    private String captcha="";
    @Bind(R.id.edt_forgetPwd_mobile)
    EditText edt_forgetPwd_mobile;
    @Bind(R.id.edt_forgetPwd_verificationCode)
    EditText edt_forgetPwd_verificationCode;
    @Bind(R.id.tv_forgetPwd_request_verificationCode)
    TextView tv_forgetPwd_request_verificationCode;
    @Bind(R.id.bt_forgetPwd_next)
    TextView bt_forgetPwd_next;

    public static ForgetPwdFragment_AClient newInstance() {
        ForgetPwdFragment_AClient fragment = new ForgetPwdFragment_AClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ForgetPwdFragment_AClient() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_forget_pwd, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The no-argument Handler constructor uses the Looper of the thread that builds the fragment,
     * so view updates run there rather than on the countdown thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int time = msg.getData().getInt("Time");
            // Example: with mTime at 3, the worker sends 2, 1 and 0. The first two set the
            // countdown text; 0 restores the label, makes it clickable and resets mTime so a new
            // request passes the gate.
            if (time > 0) {
                tv_forgetPwd_request_verificationCode.setText(time + "秒后重新获取");
            } else {
                tv_forgetPwd_request_verificationCode.setText("重新获取");
                tv_forgetPwd_request_verificationCode.setClickable(true);
                mTime = Constants.COUNT_DOWN_TIMELONG;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loops until mTime reaches 0, sleeping one second, decrementing and sending the new value to
     * myHandler each pass.
     */
    private void setCountDown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mTime > 0) {
                    try {
                        Thread.sleep(1000);
                        mTime--;
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag; the loop still sends a message with the
                        // unchanged mTime.
                        Thread.currentThread().interrupt();
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Time", mTime);
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            }
        }).start();
    }

    private void getVerificationCode() {
        final String mobile = edt_forgetPwd_mobile.getText().toString();
        if (ToolsUtils.isEmpty(mobile)) {
            ToastUtil.showToastOnlyOne(getActivity(), getActivity().getResources().getString(R.string.mobile_empty_tips));
        } else {
            Log.i("User", "获取验证码");
            // While a countdown runs, mTime is below the constant, so taps do nothing and no
            // second request or countdown thread starts.
            if (mTime == Constants.COUNT_DOWN_TIMELONG) {
                if (ToolsUtils.isMobileNO(mobile.trim())) {
                    requestVerificationCode(mobile);
                    setCountDown();
                    // The button stays unclickable until the handler receives the 0 tick.
                    tv_forgetPwd_request_verificationCode.setClickable(false);
                } else {
                    ToastUtil.showToastOnlyOne(getActivity(), "请检查手机格式");
                }
            }
        }


    }

    /*
请求验证码
参数：mobile（手机号）
响应字段
captcha：String	验证码*/

    private void requestVerificationCode(String mobile) {
        // Only a successful reply with data sets captcha. Error, network and timeout replies just
        // show a toast and leave captcha unchanged.
        HttpSender.getInstance().requestVerificationCode(mobile, 0, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (object != null) {
                    VerificationCodeModel verificationCodeModel = (VerificationCodeModel) object;
                    if (verificationCodeModel != null && verificationCodeModel.getData() != null) {
                        captcha = verificationCodeModel.getData().getCaptcha();
                        LogUtil.log("onSucceeed:" + object.toString());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
            }

            @Override
            public void onNetError() {
                ToastUtil.showToastOnlyOne(getActivity(), "网络异常，请稍后重新获取");
            }

            @Override
            public void onSocketTimeout() {
                ToastUtil.showToastOnlyOne(getActivity(), "网络超时，请稍后重新获取");
            }
        });
    }


    /**
     * Checks run in order: empty mobile, empty code, then an exact comparison with captcha. Each
     * failure shows its own toast and stops; only a match opens the next step.
     */
    private void checkMobileOfVerificationCode() {
        String mobile = edt_forgetPwd_mobile.getText().toString();
        String verificationCode = edt_forgetPwd_verificationCode.getText().toString();
        if (ToolsUtils.isEmpty(mobile)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.mobile_empty_tips));
            return;
        }
        if (ToolsUtils.isEmpty(verificationCode)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.verificationCode_empty_tips));
            return;
        }
        if (!verificationCode.equals(captcha)) {
            ToastUtil.showToastOnlyOne(getActivity(), getResources().getString(R.string.verificationCode_error_tips));
        }else{
            initInputPwdFragment();
        }

    }


    /**
     * Replaces the activity's container with the password-input step, passing the typed mobile and
     * code. The back-stack entry lets Back return to this screen.
     */
    public void initInputPwdFragment() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_forgetPwd_fragment_container, InputPwdFragment_AClient.newInstance(edt_forgetPwd_mobile.getText().toString(),
                        edt_forgetPwd_verificationCode.getText().toString()))
                .addToBackStack("InputPwdFragment_AClient")
                .commit();
    }


    /**
     * Called by the generated binder's listeners, and it dispatches on the clicked view's id.
     */
    @OnClick({R.id.bt_forgetPwd_next, R.id.tv_forgetPwd_request_verificationCode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgetPwd_request_verificationCode:
                getVerificationCode();
                break;
            case R.id.bt_forgetPwd_next:
                checkMobileOfVerificationCode();
                break;
            default:
                break;
        }

    }

}
