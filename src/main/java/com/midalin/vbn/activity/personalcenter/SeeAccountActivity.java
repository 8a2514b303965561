/*
 * Shows the account-flow screen. After the layout is set, it binds the header views by injection
 * and sets the header title.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SeeAccountActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_account);
		// Runs after setContentView so the annotated fields can be found in activity_see_account.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null,tv_global_title, "我的账户流水", tv_global_right, "");
	}
}
