/*
 * Base activity that fills the annotated header text views through xUtils injection and keeps
 * itself as mContext. It adds itself to ActivityUtil on every onStart and removes itself in
 * onDestroy.
 */
package com.midalin.vbn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BaseActivity extends Activity {
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	
	
	
	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection reads the current content view. A subclass that sets its layout after calling
		// super must inject again, as ClassedDetailActivity does.
		ViewUtils.inject(this);
		mContext = this;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityUtil.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.removeActivity(this);
	}

	
	
	

}
