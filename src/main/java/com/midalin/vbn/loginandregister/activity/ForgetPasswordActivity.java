/*
 * Password-recovery screen that sends an SMS verification code to the entered phone number. It
 * checks the typed code against the one the server returned, then opens ResetPassword with the
 * phone. The time field is shared between the UI thread and a background countdown thread: 180
 * means idle and allows a new request, and lower values mean a countdown is running. The countdown
 * thread posts each new value to myHandler, which updates the label on the main thread and resets
 * everything at zero. A failed request, or onDestroy, calls stopCountDown to end the thread and
 * drop queued messages.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.loginandregister.utils.Utils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.TreeMap;

public class ForgetPasswordActivity extends BaseActivity {
    private TextView mTextView;
    private Button mButton;
    private RelativeLayout mTitleLayout;
    private ImageView mReturnIv;
    private LinearLayout linearLayout;
    private EditText editText;
    private EditText editText1;
    /**
     * Last response from the code request, kept even when its errorCode is not 200. It stays null
     * until a response arrives, and the confirm button treats null as no code requested.
     */
    private BaseUser baseUser;
    public RequestQueue mQueue;
    /**
     * Seconds left in the countdown, with 180 as the idle value. It is volatile because the
     * countdown thread writes it while click handlers and myHandler read and reset it on the main
     * thread.
     */
    private volatile int time = 180;
    private Thread countDownThread;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_forget_password);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }

    private void stopCountDown() {
        if (countDownThread != null) {
            countDownThread.interrupt();
            countDownThread = null;
        }
        // Clearing all pending messages stops countdown values that were already posted from
        // overwriting the label after a reset.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        mTextView = (TextView) findViewById(R.id.textView);
        mButton = (Button) findViewById(R.id.button);
        editText = (EditText) findViewById(R.id.editText);
        editText1 = (EditText) findViewById(R.id.editText1);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
    }

    @Override
    public void initData() {
        mQueue = initHttp();
        setTitle();
    }

    @Override
    public void initListener() {
        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks during a running countdown do nothing because time is below 180.
                if (time == 180) {
                    if (Utils.isMobileNO(editText.getText().toString().trim())) {
                        getCode();
                        setCountDown();
                        ActivityUtil.showShortToast(ForgetPasswordActivity.this, "验证码已发送");
                        // The label stays unclickable until myHandler reaches zero or a failed
                        // request re-enables it.
                        mTextView.setClickable(false);
                    } else {
                        ActivityUtil.showShortToast(ForgetPasswordActivity.this, "请填写正确的手机号");
                    }

                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (baseUser != null) {
                    // Utils.isCode compares the trimmed input with the code in the stored server
                    // response.
                    if (Utils.isCode(editText1.getText().toString().trim(), baseUser.getData().getCode())) {
                        time = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "restPwd");
                        bundle.putString("phone", editText.getText().toString().trim());
                        ActivityUtil.gotoActivity(ForgetPasswordActivity.this, ResetPassword.class, bundle);
                    } else {
                        ActivityUtil.showShortToast(ForgetPasswordActivity.this, "请填写正确的验证码");
                    }
                } else {
                    ActivityUtil.showShortToast(ForgetPasswordActivity.this, "请填写正确的手机号\n获取验证码");
                }

            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.this.finish();
            }
        });
    }

    private void setTitle() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) findViewById(R.id.search);
        findViewById(R.id.user).setVisibility(View.GONE);

        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));

        // An extra 50-pixel top padding is applied only on API 19 and 20; all other versions get
        // none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }
        mReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.this.finish();
            }
        });
    }

    private void getCode() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            // The TreeMap keeps the parameters in key order before HttpApi.getMD5String turns them
            // into the query string.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("phone", editText.getText().toString().trim());
            map.put("type", "userModifyPassword");
            String data = HttpUrlAdsEnum.TEST_URL.toString() + "user/smsVerificationCode?" + HttpApi.getMD5String(map);
            GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(data, BaseUser.class, new Response.Listener<BaseUser>() {
                @Override
                public void onResponse(BaseUser response) {
                    Log.i("response", "errorCode:" + response.getErrorCode());
                    // A non-200 answer ends the countdown and re-enables the label so the user can
                    // retry at once.
                    if (response.getErrorCode() != 200) {
                        ActivityUtil.showShortToast(ForgetPasswordActivity.this, response.getErrorMessage());
                        stopCountDown();
                        mTextView.setText("重新获取");
                        mTextView.setClickable(true);
                        time = 180;
                    }
                    baseUser = response;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("error", error.toString());
                    stopCountDown();
                    mTextView.setText("重新获取");
                    mTextView.setClickable(true);
                    time = 180;
                    ActivityUtil.showShortToast(ForgetPasswordActivity.this, "操作失败");
                }
            });
            // 10-second timeout with one retry; the 1.0 multiplier makes Volley double the
            // timeout, so the retry may wait up to 20 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            mQueue.add(request);
        }

    }

    /**
     * 开启一个线程每秒递减倒计时到零
     */
    private void setCountDown() {
        countDownThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Each pass sleeps one second, decrements time and posts the new value. Starting
                // from 180, the handler first sees 179, and the loop ends after posting 0.
                while (time > 0) {
                    try {
                        Thread.sleep(1000);
                        time--;
                    } catch (InterruptedException e) {
                        // An interrupt from stopCountDown normally arrives during sleep; the flag
                        // is restored and the thread exits without posting.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    Message m = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Time", time);
                    m.setData(bundle);
                    myHandler.sendMessage(m);
                }
            }

        });
        countDownThread.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages on
     * the main looper and may touch views.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Local copy of the posted value; it shadows the field, which is reached through
            // ForgetPasswordActivity.this.
            int time = msg.getData().getInt("Time");
            if (time > 0) {
                mTextView.setText(time + "秒后重新获取");
            } else {
                mTextView.setText("重新获取");
                mTextView.setClickable(true);
                // Back to the idle value so the next click can request a new code.
                ForgetPasswordActivity.this.time = 180;
            }
            super.handleMessage(msg);
        }
    };


}
