/*
 * Base for fragments that take the back key first: on attach it keeps the host if that host
 * implements BackHandledInterface, and on every start it registers itself there, so the host
 * consults the most recently started such fragment.
 */
package com.midalin.vbn.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 能处理返回键的Fragment：显示时把自己交给宿主Activity（BackHandledInterface），
 * 宿主在返回键按下时先问它是否已处理。
 */
public abstract class BackHandledFragment extends Fragment {

	protected BackHandledInterface mBackHandledInterface;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof BackHandledInterface) {
			mBackHandledInterface = (BackHandledInterface) context;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// 告诉宿主当前显示的是本Fragment
		if (mBackHandledInterface != null) {
			mBackHandledInterface.setSelectedFragment(this);
		}
	}

	/**
	 * 返回键按下时由宿主调用
	 * 
	 * @return true 已处理，宿主不再处理；false 交给宿主处理
	 */
	public abstract boolean onBackPressed();
}
