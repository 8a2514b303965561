/*
 * Startup screen that tries an automatic login with the phone and password kept in the application
 * cache, then sends the user to the next screen. onCreate calls login, which either marks the
 * login as done at once (no stored credentials or no network) or sends a Volley request whose
 * callbacks choose the next activity and finish this one. initData starts a background thread that
 * posts a message to the handler. The handler opens HomeActivity or GuidePageActivity, based on
 * the isOpened flag, only when loginok is already true. loginok is the state shared between the
 * handler and the request callbacks.
 */
package com.midalin.vbn.home.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.LoginEntity;
import com.midalin.vbn.umeng.push.PushManager;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.TreeMap;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {

    private boolean waiteOk = false;
    /**
     * Only the no-credentials branch of login and the response listener set this; the error
     * listener does not. While a request is pending the handler does nothing, and the callbacks do
     * the navigation.
     */
    private boolean loginok = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages from MyThread are handled there and not on the background thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            com.umeng.socialize.utils.Log.e("th", "3");
            int count = msg.what;

            waiteOk = true;
            if (loginok) { // 如果登陆请求结束了
                //  读取“Opened”文件中的“isOpened”
                SharedPreferences spf = getSharedPreferences("Opened",
                        Context.MODE_PRIVATE);
                // This defaults to false when the key is missing, so a launch with no stored flag
                // goes to GuidePageActivity.
                boolean isOpened = spf.getBoolean("isOpened", false);
                if (isOpened) {
                    // 非第一次打开
                    ActivityUtil.gotoActivity(WelcomeActivity.this, HomeActivity.class, null);
                } else {
                    ActivityUtil.gotoActivity(WelcomeActivity.this, GuidePageActivity.class, null);
                }
                // The activity finishes only inside the loginok branch; otherwise it stays open
                // until a request callback finishes it.
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When setNetwork() returns false, none of the startup steps run: no login is tried and no
        // thread is started.
        if (setNetwork()) {
            login();
            initData();
            initView();
            initListener();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        //开启等待线程
        MyThread mythread = new MyThread();
        mythread.start();
    }

    @Override
    public void initListener() {
    }

    private void login() {
        // Without a connection only a toast is shown and loginok stays false, so the handler never
        // navigates.
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {

            // 参数
            TreeMap<String, String> params = new TreeMap<>();
            // 判断是否有网络
            if (!ToolsUtils.isConnected(this) || ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("phone")) || ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("pwd"))) {
                // A missing phone or password, or no connection according to ToolsUtils, wipes the
                // whole cache. It also marks the login as done so the handler can navigate right
                // away.
                MainApplication.getMainApplication().getAche().clear();
                loginok = true;
            } else {

                // TreeMap keeps keys sorted, so getMD5String always receives phone before pwd,
                // whatever the insertion order.
                params.put("phone", MainApplication.getMainApplication().getAche().getAsString("phone"));
                params.put("pwd", MainApplication.getMainApplication().getAche().getAsString("pwd"));

                // 拼接URL
                String url;
                url = HttpUrlAdsEnum.TEST_URL.toString() + "user/login?" + HttpApi.getMD5String(params);

                Response.Listener<LoginEntity> rspListener = new Response.Listener<LoginEntity>() {

                    @Override
                    public void onResponse(LoginEntity response) {
                        // This is set before any branch, so a handler message handled after this
                        // point also sees the login as finished.
                        loginok = true;
                        Log.i("response", response.toString());

                        // Any code other than 200 is treated as a failed login: the cache is
                        // cleared and the user is sent to HomeActivity.
                        if (response.getErrorCode() != 200) {
                            // 清空缓存数据
                            MainApplication.getMainApplication().getAche().clear();
                            ActivityUtil.gotoActivity(WelcomeActivity.this, HomeActivity.class, null);
                        } else if (response.getData().getUser().getName() == null) {

                            // A null name means the profile is incomplete. 艺人 accounts go to
                            // ActorPersonalDataActivity with type "2" and all others go to
                            // HomeActivity; nothing is cached in this branch.
                            ActivityUtil.showShortToast(WelcomeActivity.this, "资料没有填写完成");
                            if ("艺人".equals(response.getData().getUser().getType())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "2");
                                ActivityUtil.gotoActivity(WelcomeActivity.this, ActorPersonalDataActivity.class, bundle);

                            } else {
                                ActivityUtil.gotoActivity(WelcomeActivity.this, HomeActivity.class, null);
                            }

                        } else {
                            // 要保存信息
                            MainApplication.getMainApplication().getAche().put("user", response);

                            // userType is stored as "2" for 艺人 and "1" for any other type.
                            // AutoScrollAdapter reads this key to decide whether a carousel
                            // activity opens.
                            if ("艺人".equals(response.getData().getUser().getType())) {
                                MainApplication.getMainApplication().getAche().put("userType", "2");//艺人
                            } else {
                                MainApplication.getMainApplication().getAche().put("userType", "1");
                            }
                            MainApplication.getMainApplication().getAche().put("name", response.getData().getUser().getName());
                            MainApplication.getMainApplication().getAche().put("id", response.getData().getUser().getId());
                            MainApplication.getMainApplication().getAche().put("phone", response.getData().getUser().getPhone());
                            // The password returned by the server replaces the cached one, which
                            // is used for the next automatic login.
                            MainApplication.getMainApplication().getAche().put("pwd", response.getData().getUser().getPwd());
                            MainApplication.getMainApplication().getAche().put("photo", response.getData().getUser().getPhoto());

                            //设置 推送标签
                            PushManager.setAlias();
                            ActivityUtil.gotoActivity(WelcomeActivity.this, HomeActivity.class, null);

                        }
                        // This runs after every branch above, so any successful response closes
                        // the welcome screen.
                        finish();
                    }
                };

                // On a network or parse failure the cache is cleared and HomeActivity is opened,
                // as with a non-200 code; loginok is not set here.
                Response.ErrorListener eErrorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("error", error.toString());
                        // 清空缓存数据
                        MainApplication.getMainApplication().getAche().clear();
                        ActivityUtil.gotoActivity(WelcomeActivity.this, HomeActivity.class, null);
                        finish();
                    }
                };

                GsonRequest<LoginEntity> gsonRequest = new GsonRequest<>(url, LoginEntity.class, rspListener, eErrorListener);

                // The first try gets a 10000 ms timeout and there is one retry. With multiplier
                // 1.0, Volley grows the retry timeout to 10000 + 10000 × 1.0 = 20000 ms.
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                // 将请求放入请求队列，执行
                initHttp().add(gsonRequest);
            }
        }
    }

    /**
     * Background thread started by initData. It only signals the handler and then sleeps, touching
     * no other state.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            com.umeng.socialize.utils.Log.e("th", "1");
            Message message = new Message();
            message.what = 0;
            // The message is sent before the sleep, so the handler runs as soon as the main thread
            // takes it, not after 3000 ms.
            handler.sendMessage(message);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            com.umeng.socialize.utils.Log.e("th", "2");
        }
    }

}
