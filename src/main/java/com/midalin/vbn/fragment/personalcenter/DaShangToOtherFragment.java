/*
 * Reuses the whole paging flow of DaShangToMeFragment and changes only the type value sent.
 */
package com.midalin.vbn.fragment.personalcenter;

/**
 * 我的打赏页里"我打赏别人"的一页: 与DaShangToMeFragment相同, 只是请求user/dslb的type 1。
 */
public class DaShangToOtherFragment extends DaShangToMeFragment {

	@Override
	protected int getType() {
		return 1;
	}
}
