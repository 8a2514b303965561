/*
 * Lets the user edit a profile with a name, sex, phone and e-mail, and saves it to the server.
 * initData builds a BaseUser by layering cached values, a previously saved BaseUser and intent
 * extras, then fills the form and builds the sex picker. The save button runs verificationDatas,
 * which fills treeMap and calls setHttp. A successful reply is written back into the application
 * cache and closes the screen. onCreate must call initData before initListener because the
 * listeners use the dialog that initData creates.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.loginandregister.utils.Utils;
import com.midalin.vbn.umeng.push.PushManager;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 导演编辑个人资料
 */

public class DirectorEditorActivity extends BaseActivity {

    private ImageView ivActTitleBack;
    /**
     * This is assigned from initHttp in initData and used by setHttp; the button that triggers
     * setHttp is only wired after initData has run.
     */
    public RequestQueue mQueue;
    private Button button;
    private EditText editText1;
    private TextView textView2;
    /**
     * Declared as a TextView, not an EditText, although it holds the phone number that
     * verificationDatas requires before it will send anything.
     */
    private TextView editText3;
    private EditText editText4;
    /**
     * This map is cleared at the start of each submission, so only keys put by that submission
     * are sent.
     */
    private TreeMap<String, String> treeMap = new TreeMap<>();
    /**
     * This comes from the intent; the value "0" makes a successful save also open HomeActivity and
     * set the push alias.
     */
    private String type = null;
    private BaseUser baseUser;
    /**
     * These four hold the intent extras; each non-null one overrides what initData read from the
     * cache.
     */
    private String name = null;
    private String phone = null;
    private String sex = null;
    private String eMail = null;
    private ImageView mActTitleBack;
    private TextView mActTitleTitle;
    private TextView mActTitleNext;
    private LinearLayout linearLayout2;
    /**
     * Created in setDialogData during initData; initListener calls setOnItemClcik on it, so it
     * must already exist by then.
     */
    private ScrollingSelectionBottomDiadlog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director_editor);
        // When setNetwork returns false, no views, data or listeners are set up, so the layout
        // appears without any handlers.
        if (setNetwork()) {
            initView();
            initData();
            initListener();
        }
    }

    @Override
    public void initView() {
        mActTitleBack = (ImageView) findViewById(R.id.ivActTitleBack);
        mActTitleTitle = (TextView) findViewById(R.id.tvActTitleTitle);
        mActTitleNext = (TextView) findViewById(R.id.tvActTitleNext);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        button = (Button) findViewById(R.id.button);
        editText1 = (EditText) findViewById(R.id.editText1);
        textView2 = (TextView) findViewById(R.id.textView2);
        editText3 = (TextView) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        ivActTitleBack = (ImageView) findViewById(R.id.ivActTitleBack);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            name = bundle.getString("name");
            sex = bundle.getString("sex");
            eMail = bundle.getString("eMail");
            phone = bundle.getString("phone");
        }
        mActTitleTitle.setText("编辑资料");
        mQueue = initHttp();
        // baseUser is built in layers: cached phone and name first, then sex and e-mail from a
        // saved BaseUser, then any non-null extras. For example, a cached name of A and an extra
        // name of B leaves B in the form.
        baseUser = new BaseUser();
        baseUser.setData(new BaseUser.DataBean());
        baseUser.getData().setPhone(MainApplication.getMainApplication().getAche().getAsString("phone"));
        if (MainApplication.getMainApplication().getAche().getAsString("name") != null) {
            baseUser.getData().setName(MainApplication.getMainApplication().getAche().getAsString("name"));
        }
        // The login caches "user" as a LoginEntity, which holds no sex or e-mail; only a BaseUser
        // saved by this screen is read back.
        if (MainApplication.getMainApplication().getAche().getAsObject("user") instanceof BaseUser) {
            BaseUser baseUserOld = (BaseUser) MainApplication.getMainApplication().getAche().getAsObject("user");
            if (baseUserOld.getData().getSex() != null)
                baseUser.getData().setSex(baseUserOld.getData().getSex());
            if (baseUserOld.getData().geteMail() != null)
                baseUser.getData().seteMail(baseUserOld.getData().geteMail());
        }
        //传过来的
        if (name != null)
            baseUser.getData().setName(name);
        if (phone != null)
            baseUser.getData().setPhone(phone);
        if (sex != null)
            baseUser.getData().setSex(sex);
        if (eMail != null)
            baseUser.getData().seteMail(eMail);
        Log.e("baseUser", baseUser.toString());
        setDialogData();
    }

    @Override
    public void initListener() {
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showDialog();
            }
        });
        dialog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
            @Override
            public void onclick(int position, String str) {
                // The chosen text becomes the sex value, because verificationDatas later reads it
                // back from textView2.
                textView2.setText(str);
            }
        });

        ivActTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation alone decides whether setHttp runs; the log line below runs either
                // way.
                verificationDatas();
                Log.i("baseUser", "上传资料");
            }
        });

        findViewById(R.id.ivActTitleBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 保存资料
     */
    private void setHttp() {
        if (isConnected()) {
            showProgressDialog();
            String requestUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/updateArtist";
            GsonRequest<BaseUser> gsonRequest = new GsonRequest<BaseUser>(Request.Method.POST, requestUrl,
                    BaseUser.class, null, new Response.Listener<BaseUser>() {
                @Override
                public void onResponse(BaseUser response) {
                    closeProgressDialog();
                    // A reply other than 200 closes the progress dialog and shows a failure message,
                    // and the screen stays open. Network errors are logged and shown.
                    if (response != null && response.getErrorCode() == 200) {
                        Log.i("baseUser", response.toString());
                        ActivityUtil.showShortToast(DirectorEditorActivity.this, "资料保存成功");
                        // Only a type of "0" launches HomeActivity; the push alias is set after
                        // that launch call returns.
                        if (!ActivityUtil.isEmpty(type) && type.equals("0")) {
                            ActivityUtil.gotoActivity(DirectorEditorActivity.this, HomeActivity.class, null);
                            PushManager.setAlias();
                        }

                        // Caching the returned BaseUser under user is what lets the next initData
                        // pick up sex and e-mail, and the id written below is the one
                        // CollectionActivity sends as userId.
                        MainApplication.getMainApplication().getAche().put("user", response);
                        // userType becomes "2" when the returned type equals the literal compared
                        // here, and "1" for anything else, including null, because the literal is
                        // the receiver of equals.
                        if ("艺人".equals(response.getData().getType())) {
                            MainApplication.getMainApplication().getAche().put("userType", "2");
                        } else {
                            MainApplication.getMainApplication().getAche().put("userType", "1");
                        }
                        MainApplication.getMainApplication().getAche().put("name", response.getData().getName());
                        MainApplication.getMainApplication().getAche().put("id", response.getData().getId());
                        MainApplication.getMainApplication().getAche().put("phone", response.getData().getPhone());
                        MainApplication.getMainApplication().getAche().put("photo", response.getData().getPhoto());

                        // finish runs on every successful save, including after HomeActivity has
                        // been launched for type "0".
                        finish();
                    } else {
                        ActivityUtil.showShortToast(DirectorEditorActivity.this, "资料保存失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    closeProgressDialog();
                    Log.i("baseUser", error.toString());
                    ActivityUtil.showShortToast(DirectorEditorActivity.this, "资料保存失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Log.i("baseUser", baseUser.toString());
                    // userId comes from baseUser, whose id verificationDatas refreshes from the
                    // cache right before calling setHttp; it is added to the map that validation
                    // has just filled.
                    treeMap.put("userId", baseUser.getData().getId());
                    return HttpApi.postMD5String(treeMap);
                }
            };
            // The policy gives a 10,000 ms first timeout and one retry; with a multiplier of 1.0,
            // the retry is allowed 20,000 ms.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
            mQueue.add(gsonRequest);
        } else {
            ActivityUtil.showShortToast(DirectorEditorActivity.this, "请链接网络");
        }
    }


    private void setDialogData() {
        // Only these two options are offered; the dialog listener keeps the chosen text and
        // ignores the position.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        dialog = new ScrollingSelectionBottomDiadlog(DirectorEditorActivity.this, "选择类别", list);
        // The form shows the merged baseUser, so intent extras take priority over cached values.
        editText1.setText(baseUser.getData().getName());
        textView2.setText(baseUser.getData().getSex());
        editText3.setText(baseUser.getData().getPhone());
        editText4.setText(baseUser.getData().geteMail());
    }

    /**
     * 数据验证
     */
    private void verificationDatas() {
        // The id is copied from the cache here so that getParams in setHttp can read it from
        // baseUser.
        baseUser.getData().setId(MainApplication.getMainApplication().getAche().getAsString("id"));
        treeMap.clear();
        // Checks run in order and stop at the first failure: the name is required, sex is
        // optional, the phone is required, and the e-mail is optional but must pass Utils.isEmail.
        // For example, a name of Li with a phone and an e-mail of abc gives the format toast and
        // sends no request.
        if (!editText1.getText().toString().trim().isEmpty()) {
            treeMap.put("nickName", editText1.getText().toString().trim());
            // The trimmed name is sent twice, under both nickName and name.
            treeMap.put("name", editText1.getText().toString().trim());
            if (!textView2.getText().toString().trim().isEmpty()) {
                treeMap.put("sex", textView2.getText().toString().trim());
            }
            if (!editText3.getText().toString().trim().isEmpty()) {
                treeMap.put("phone", editText3.getText().toString().trim());

                if (!editText4.getText().toString().trim().isEmpty()) {
                    if (Utils.isEmail(editText4.getText().toString().trim())) {
                        treeMap.put("eMail", editText4.getText().toString().trim());
                    } else {
                        ActivityUtil.showShortToast(DirectorEditorActivity.this, "邮箱格式不正确");
                        // Returning here skips setHttp but leaves the keys added so far in treeMap
                        // until the next submission clears them.
                        return;
                    }
                }
                setHttp();
            } else {
                ActivityUtil.showShortToast(DirectorEditorActivity.this, "手机号码不能为空");
            }
        } else {
            ActivityUtil.showShortToast(DirectorEditorActivity.this, "呢称不能为空");
        }
    }


}
