/*
 * Login screen that checks the phone number and password locally and sends them to the user/login
 * endpoint. On success it stores the user's details in the application cache for later screens. A
 * response whose user has no name counts as an unfinished profile and sends the user to the actor
 * or director editor instead. The optional "action" extra changes how leaving works: when it is
 * "exit", the title back icon, the back key and onBackPressed all open HomeActivity before
 * finishing. Two rows lead to registration and password recovery, and the disclaimer row opens
 * DisclaimerActvity.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.director.activity.DirectorEditorActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.LoginEntity;
import com.midalin.vbn.loginandregister.utils.Utils;
import com.midalin.vbn.umeng.push.PushManager;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAcctivity extends BaseActivity implements View.OnClickListener {
    private Button mButton;
    private RelativeLayout mTitleLayout;
    private ImageView mReturnIv;
    private LinearLayout linearLayout2;
    private EditText editText;
    private EditText editText1;
    public RequestQueue mQueue;
    /**
     * Read from the optional "action" extra; only the value "exit" has an effect, and null or
     * empty means a plain finish.
     */
    private String action;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_login_acctivity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Both rows are routed to this activity's own onClick, which tells them apart by view id.
        findViewById(R.id.linearLayout).setOnClickListener(this);
        findViewById(R.id.linearLayout1).setOnClickListener(this);
        mButton = (Button) findViewById(R.id.button);
        editText = (EditText) findViewById(R.id.editText);
        editText1 = (EditText) findViewById(R.id.editText1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
    }

    @Override
    public void initData() {
        mQueue = initHttp();
        setTitle();
        // Extras may be absent, so action stays null when the screen is opened without a Bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            action = bundle.getString("action");
        }

    }

    @Override
    public void initListener() {
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isMobileNO(editText.getText().toString().trim())) {
                    // The length must exceed 6, so a password needs at least 7 characters after
                    // trimming; shorter ones never reach the server.
                    if (editText1.getText().toString().trim().length() > 6) {
                        login();
                    } else {
                        ActivityUtil.showShortToast(LoginAcctivity.this, "请输入正确的密码");
                    }
                } else {
                    ActivityUtil.showShortToast(LoginAcctivity.this, "请输入正确的手机号");
                }

            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtil.gotoActivity(LoginAcctivity.this, DisclaimerActvity.class, null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                ActivityUtil.gotoActivity(this, RegisterActivity.class, null);
                break;
            case R.id.linearLayout1:
                ActivityUtil.gotoActivity(this, ForgetPasswordActivity.class, null);
                break;

        }

    }

    private void setTitle() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) findViewById(R.id.search);
        findViewById(R.id.user).setVisibility(View.GONE);

        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }
        mReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is opened only when action is non-empty and equals "exit"; otherwise the
                // screen just closes.
                if (!ActivityUtil.isEmpty(action) && action.equals("exit")) {
                    ActivityUtil.gotoActivityByFlag(LoginAcctivity.this, HomeActivity.class, null);
                }
                LoginAcctivity.this.finish();
            }
        });
    }

    private void login() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            // The dialog is closed in both the success and error listeners, so it does not outlive
            // the request.
            showProgressDialog("登录中...");
            TreeMap<String, String> map = new TreeMap<>();
            map.put("phone", editText.getText().toString().trim());
            map.put("pwd", editText1.getText().toString().trim());
            // The parameters go in a TreeMap, so phone and pwd are in key order when
            // HttpApi.getMD5String builds the query.
            String data = HttpUrlAdsEnum.TEST_URL.toString() + "user/login?" + HttpApi.getMD5String(map);
            GsonRequest<LoginEntity> request = new GsonRequest<LoginEntity>(data, LoginEntity.class, new Response.Listener<LoginEntity>() {

                @Override
                public void onResponse(LoginEntity response) {
                    closeProgressDialog();
                    Log.i("response", "errorCode:" + response.getErrorCode());
                    if (response.getErrorCode() == 200) {
                        // The user id is cached on every successful login, before the profile
                        // check, so it is stored even when the profile is unfinished.
                        MainApplication.getMainApplication().getAche().put("id", response.getData().getUser().getId());

                    }

                    if (response.getErrorCode() != 200) {
                        ActivityUtil.showShortToast(LoginAcctivity.this, response.getErrorMessage());
                    } else {

                        // A null name marks an unfinished profile. The "艺人" type opens the actor
                        // profile in mode "2", any other type opens the director editor in mode
                        // "0", and the full user record is not cached.
                        if (response.getData().getUser().getName() == null) {
                            ActivityUtil.showShortToast(LoginAcctivity.this, "资料没有填写完成");
                            if ("艺人".equals(response.getData().getUser().getType())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "2");
                                ActivityUtil.gotoActivity(LoginAcctivity.this, ActorPersonalDataActivity.class, bundle);
                                LoginAcctivity.this.finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "0");
                                ActivityUtil.gotoActivity(LoginAcctivity.this, DirectorEditorActivity.class, bundle);
                                LoginAcctivity.this.finish();
                            }
                        } else {
                            // The whole response is cached under "user"; the fields below are also
                            // stored one by one under their own keys.
                            MainApplication.getMainApplication().getAche().put("user", response);

                            if ("艺人".equals(response.getData().getUser().getType())) {
                                // userType is "2" for the "艺人" type and "1" for every other type,
                                // including a null type.
                                MainApplication.getMainApplication().getAche().put("userType", "2");
                            } else {
                                MainApplication.getMainApplication().getAche().put("userType", "1");
                            }


                            MainApplication.getMainApplication().getAche().put("name", response.getData().getUser().getName());
                            MainApplication.getMainApplication().getAche().put("pwd", response.getData().getUser().getPwd());
                            MainApplication.getMainApplication().getAche().put("phone", response.getData().getUser().getPhone());
                            MainApplication.getMainApplication().getAche().put("photo", response.getData().getUser().getPhoto());
                            // Each list is stored only when conversion returns an array; a null
                            // list or a JSONException skips the put for that key.
                            JSONArray arrayPartManagers = parseJsonArray(response.getData().getPartManagers());
                            if (arrayPartManagers != null) {
                                MainApplication.getMainApplication().getAche().put("partManagers", arrayPartManagers);
                            }
                            JSONArray arrayActivities = parseJsonArray2(response.getData().getActivitiesBean());
                            if (arrayActivities != null) {
                                MainApplication.getMainApplication().getAche().put("activities", arrayActivities);
                            }
                            // setAlias runs only on the complete-profile path, after every cache
                            // entry above is written.
                            PushManager.setAlias();
                            LoginAcctivity.this.finish();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("error", error.toString());
                    closeProgressDialog();
                    ActivityUtil.showShortToast(LoginAcctivity.this, "网络连接错误");
                }
            });
            // 10-second timeout with a single retry, the same policy as the verification-code
            // request.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            mQueue.add(request);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true. With action "exit", this path uses
        // gotoActivity, while the title icon and onBackPressed use gotoActivityByFlag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ActivityUtil.isEmpty(action) && action.equals("exit")) {
                ActivityUtil.gotoActivity(this, HomeActivity.class, null);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns each PartManagerBean into a JSON object holding only its partId. A null list gives
     * null, while an empty list gives an empty array, because size() >= 0 holds for every list. An
     * entry with an empty partId still adds an empty object, so ids "5" and "" become
     * [{"partId":"5"},{}]. Any JSONException discards the whole result and returns null.
     */
    private JSONArray parseJsonArray(List<LoginEntity.DataBean.PartManagerBean> partManagers) {
        JSONArray jsonArray = new JSONArray();
        //判断partManagers数据
        if (partManagers != null && partManagers.size() >= 0) {
            for (int i = 0, len = partManagers.size(); i < len; i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    //判断PartManagerBean中partId数据
                    if (!TextUtils.isEmpty(partManagers.get(i).getPartId())) {
                        jsonObject.put("partId", partManagers.get(i).getPartId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                //添加到数组中
                jsonArray.put(jsonObject);
            }
            Log.e("jsonArray", "partManagers:" + "jsonArray:" + jsonArray);
        } else {
            jsonArray = null;
        }
        return jsonArray;
    }

    /**
     * Same conversion as parseJsonArray for ActivitiesBean entries, keyed "activityId". A null
     * list gives null, an empty list gives an empty array, an empty id gives an empty object, and
     * a JSONException gives null.
     */
    private JSONArray parseJsonArray2(List<LoginEntity.DataBean.ActivitiesBean> activities) {
        JSONArray jsonArray = new JSONArray();
        //判断activities数据
        if (activities != null && activities.size() >= 0) {
            for (int i = 0, len = activities.size(); i < len; i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    //判断activitiesBean中activityId数据
                    if (!TextUtils.isEmpty(activities.get(i).getActivityId())) {
                        jsonObject.put("activityId", activities.get(i).getActivityId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                //添加到数组中
                jsonArray.put(jsonObject);
            }
            Log.e("jsonArray", "activities:" + "jsonArray:" + jsonArray);
        } else {
            jsonArray = null;
        }
        return jsonArray;
    }


    /**
     * Same exit rule as the title back icon: when action is "exit", Home is opened through
     * gotoActivityByFlag before finishing.
     */
    @Override
    public void onBackPressed() {
        if (!ActivityUtil.isEmpty(action) && action.equals("exit")) {
            ActivityUtil.gotoActivityByFlag(LoginAcctivity.this, HomeActivity.class, null);
        }
        finish();
    }
}
