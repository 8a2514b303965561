/*
 * Shows the forgot-password screen with a back arrow and a title, and on a first creation puts a
 * new ForgetPwdFragment_AClient into the layout's fragment container.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.fragment.common.ForgetPwdFragment_AClient;
import com.midalin.vbn.modle.ModleTitleBar;

/**
 * 忘记密码：先在 ForgetPwdFragment_AClient 里验证手机号和验证码，
 * 它再把 InputPwdFragment_AClient（输入新密码）换进同一个容器并加入回退栈。
 */
public class ForgetPwdAty extends BaseAtyActionBar {

	/**
	 * Extra key under which setIntent stores the caller's flag string.
	 */
	public static final String FLAG = "FLAG";

	private ModleTitleBar modleToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the four-argument onCreate, which receives the title bar model built
		// here.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_forget_pwd, modleToolBar);
		// 重建时容器里的Fragment由FragmentManager恢复，不再添加
		if (setNetwork(true) && savedInstanceState == null) {
			// The fragment is added only when setNetwork(true) also returns true; otherwise the
			// container stays empty.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_forgetPwd_fragment_container, ForgetPwdFragment_AClient.newInstance())
					.commit();
		}
	}

	public static void setIntent(Context context, String flag) {
		Intent intent = new Intent(context, ForgetPwdAty.class);
		intent.putExtra(FLAG, flag);
		context.startActivity(intent);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.forgetPwd));
	}
}
