/*
 * Base for screens. It gives them a lazily built Volley request queue and a connectivity check
 * that can swap the screen for a network-settings layout. It also supplies the screen width and
 * progress-dialog shortcuts that pass this activity to ProgressDialogUtil.
 */
package com.midalin.vbn.view.controller;

import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.midalin.vbn.R;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * 页面基类：子类在 onCreate 里依次调用 initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 本页面的请求队列，第一次initHttp时建立 */
    private RequestQueue mQueue;

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 本页面的Volley请求队列（经OkHttpStack发出）
     */
    public RequestQueue initHttp() {
        // The queue is built on the first call only, and later calls on the same activity return
        // that same queue.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this, new OkHttpStack());
        }
        return mQueue;
    }

    /**
     * 是否联网
     */
    public boolean isConnected() {
        return ToolsUtils.isConnected(this);
    }

    /**
     * 联网时返回true；没联网时页面换成网络设置提示（activity_networksettings），返回false
     */
    public boolean setNetwork() {
        if (isConnected()) {
            return true;
        }
        // This replaces the whole content view, so callers should stop building their normal
        // layout when it returns false.
        setContentView(R.layout.activity_networksettings);
        return false;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth() {
        // The width comes from the current display metrics, in pixels rather than dp.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Each overload only forwards to ProgressDialogUtil, with this activity as the context.
     */
    public void showProgressDialog() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    public void showProgressDialog(String msg) {
        ProgressDialogUtil.showProgressDialog(this, msg);
    }

    public void showProgressDialog(String title, String msg, boolean cancel) {
        ProgressDialogUtil.showProgressDialog(this, title, msg, cancel);
    }

    public void closeProgressDialog() {
        ProgressDialogUtil.closeProgressDialog(this);
    }
}
