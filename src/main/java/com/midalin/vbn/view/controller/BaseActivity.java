package com.midalin.vbn.view.controller;

import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类：子类在 onCreate 里依次调用 initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
