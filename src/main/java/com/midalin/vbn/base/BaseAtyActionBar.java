/*
 * A base screen that wraps each page's layout in a shared title bar layout. The plain onCreate
 * drops the window title and stores mContext. The four-argument onCreate then sets the base
 * layout, inflates the page into its content frame, and shows or hides the return button, the
 * title and the right-hand text from a ModleTitleBar. The subclass hooks getBundle, setToolBar and
 * setEvent are empty here.
 */
package com.midalin.vbn.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.ModleTitleBar;

/**
 * 带标题栏的页面基类：标题栏（返回键、标题、右侧文字）由本类的布局提供，页面的布局放在标题栏下面。
 * 子类先在 setToolBar 里准备好 ModleTitleBar，再调用
 * onCreate(savedInstanceState, this, layoutId, modleTitleBar)。
 */
public class BaseAtyActionBar extends BaseProgressDialogAty {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is requested before either setContentView call, as window features require.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
	}

	/**
	 * 设置带标题栏的布局
	 * 
	 * @param layoutId
	 *            页面自己的布局，放在标题栏下面
	 * @param modleTitleBar
	 *            标题栏所需信息，为null时标题栏各项都不显示
	 */
	protected void onCreate(Bundle savedInstanceState, Context context,
			int layoutId, ModleTitleBar modleTitleBar) {
		// The base layout must be in place first. Otherwise the lookups below, including those in
		// setTitleBar, find nothing.
		setContentView(R.layout.aty_base_action_bar);
		FrameLayout fl_base_content = (FrameLayout) findViewById(R.id.fl_base_content);
		// With attachToRoot true, the page's views are added straight into the frame under the
		// title bar.
		LayoutInflater.from(context).inflate(layoutId, fl_base_content, true);
		setTitleBar(modleTitleBar);
	}

	/** 按 ModleTitleBar 显示标题栏 */
	private void setTitleBar(ModleTitleBar modleTitleBar) {
		// These views belong to aty_base_action_bar, so this method works only after that layout
		// is set.
		ImageButton iv_return = (ImageButton) findViewById(R.id.iv_return);
		TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		TextView toolbar_right = (TextView) findViewById(R.id.toolbar_right);
		if (modleTitleBar == null) {
			modleTitleBar = new ModleTitleBar();
		}
		// INVISIBLE keeps the hidden item's space, so the title does not shift when a side item is
		// hidden.
		iv_return.setVisibility(modleTitleBar.isShowLeft() ? View.VISIBLE : View.INVISIBLE);
		iv_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The return button behaves like the system back key, so a subclass override of
				// onBackPressed also applies here.
				onBackPressed();
			}
		});
		toolbar_title.setVisibility(modleTitleBar.isShowTitle() ? View.VISIBLE : View.INVISIBLE);
		// An empty or null string leaves the text that the layout already holds.
		if (!TextUtils.isEmpty(modleTitleBar.getTitleStr())) {
			toolbar_title.setText(modleTitleBar.getTitleStr());
		}
		toolbar_right.setVisibility(modleTitleBar.isShowRight() ? View.VISIBLE : View.INVISIBLE);
		if (!TextUtils.isEmpty(modleTitleBar.getRightStr())) {
			toolbar_right.setText(modleTitleBar.getRightStr());
		}
	}

	/** 读取启动本页面时传入的参数 */
	protected void getBundle() {

	}

	/** 准备标题栏所需信息（ModleTitleBar） */
	protected void setToolBar() {

	}

	/** 设置监听 */
	protected void setEvent() {

	}
}
