/*
 * Shows a header titled 邀约试戏 with two entries, each opening its own submission screen: one leads
 * to TouGao_DirectorActivity and the other to TouGao_ActorActivity.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class TougaoActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tougao);
		// Must run after setContentView so the annotated header views exist when injected;
		// setHeader below reads them.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(TougaoActivity.this, tv_global_left, null, tv_global_title, "邀约试戏", tv_global_right, "");
	}

	/**
	 * Both view ids go through this one handler, and the switch sends each id to its target
	 * screen; any other id does nothing.
	 */
	@OnClick({R.id.tv_myjuzu_tougao_actor,R.id.tv_myjuzu_tougao_director})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_myjuzu_tougao_director:
			ActivityUtil.openActivity(mContext, TouGao_DirectorActivity.class);
			break;
		case R.id.tv_myjuzu_tougao_actor:
			ActivityUtil.openActivity(mContext, TouGao_ActorActivity.class);
			break;
		}
	}

}
