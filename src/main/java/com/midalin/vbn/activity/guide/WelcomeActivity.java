/*
 * Entry screen that loads start-up data from the server, stores it, tries an automatic login and
 * then opens either the guide or the home screen. Nothing is requested unless the network check in
 * onCreate passes. queryInitialInformation shows a progress dialog. On success,
 * saveInitialInformation caches the result as JSON and closes the dialog, and then autoLogin
 * decides where to go. Each failure callback closes the dialog and finishes the activity.
 */
package com.midalin.vbn.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.midalin.vbn.R;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.InitialInformationModel;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.google.gson.Gson;
import com.umeng.message.UmengRegistrar;

public class WelcomeActivity extends BaseActNoActionBar {

    public boolean isFirstIn;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.aty_main);
        // 检测网络
        boolean isNetwork = setNetwork(false);
        // Without a network nothing else happens: the activity stays on its layout with no request
        // and no navigation.
        if (isNetwork) {
            LogUtil.log("-----WelcomeActivity------");
            queryInitialInformation();
        }

    }

    private void setUmengLog() {
        String device_token = UmengRegistrar.getRegistrationId(mContext);
        LogUtil.log("device_token:" + device_token);
    }

    /** 初始化调用接口 */
    private void queryInitialInformation() {
        showProgressDialog("正在初始化信息...");
        HttpSender.getInstance().getInitialInformation(new SendCallBack() {

            @Override
            public void onSucceeed(Object obj) {
                if (obj != null) {
                    LogUtil.log(obj.toString());
                }
                // The null check above only guards the log. A null result still reaches
                // saveInitialInformation, where Gson turns it into the text null for the cache.
                InitialInformationModel model = (InitialInformationModel) obj;
                saveInitialInformation(model);// 保存初始化信息
                autoLogin();// 自动登录
            }

            @Override
            public void onError(String msg) {
                closeProgressDialog();
                // Only this path shows the server's message; the network-error and timeout paths
                // close without a toast.
                ToastUtil.showToastOnlyOne(mContext, msg);
                finish();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
                finish();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
                finish();
            }
        });
    }

    /**
     * 保存初始化信息
     *
     */
    private void saveInitialInformation(InitialInformationModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        LogUtil.log("initialInformationModel--json:" + json);
        // Stored under the key initial_information in the application's cache as a JSON string, so
        // readers must parse it back with Gson.
        MyApplication.getMyApplication().getAche()
                .put("initial_information", json);
        closeProgressDialog();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        LoginUtil.getInstance().autonLogin(this, new IsSuccessCallBackInterface() {

            @Override
            public void callBack(boolean isSuccess) {
                // isSuccess is not consulted. Once the login attempt answers, the first-run flag
                // alone picks the guide or the home screen, and the activity finishes either way
                // so back does not return here.
                if (!ToolsUtils.getIsFirstIn(mContext)) {
                    goToHome();
                } else {
                    ActivityUtil.gotoActivityByFlag(
                            mContext,
                            GuideActivity.class,
                            null);
                }
                finish();
            }
        });
    }

    private void goToHome() {
        // The stored DEFAULT_PROFESSIONTYPEID, or 0 when absent, decides which home screen
        // ActivityUtil opens.
        int professionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext,
                "DEFAULT_PROFESSIONTYPEID", 0);
        ActivityUtil
                .goToHomeActivity((Activity) mContext, professionTypeId);
    }
}
