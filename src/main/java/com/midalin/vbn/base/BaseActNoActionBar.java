/*
 * A base screen with no window title. It stores itself as mContext and offers empty getBundle and
 * setEvent hooks that subclasses override.
 */
package com.midalin.vbn.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * 无标题栏的页面基类：页面自己的布局里已经有标题栏（或不需要标题栏）
 */
public class BaseActNoActionBar extends BaseProgressDialogAty {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content is set. Subclasses therefore call
		// setContentView only after super.onCreate.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
	}

	/** 读取启动本页面时传入的参数 */
	protected void getBundle() {

	}

	/** 设置监听 */
	protected void setEvent() {

	}
}
