/*
 * Presents a signing menu with two entries, director and actor. Tapping either entry opens the
 * matching signing screen through ActivityUtil.openActivity. No data is loaded here. The header
 * gets a title and no right-side text.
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

public class MyQianYueActivity extends BaseActivity {
	@ViewInject(R.id.tv_qianyue_director)
	private TextView tv_qianyue_director;
	@ViewInject(R.id.tv_qianyue_actor)
	private TextView tv_qianyue_actor;
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qianyue);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "我的签约",
				tv_global_right, "");
	}

	@OnClick(R.id.tv_qianyue_director)
	public void jumpToDirector(View view) {
		// Opens the director signing screen on top of this one.
		ActivityUtil.openActivity(this,QianYueDirectorActivity.class);

	}
	@OnClick(R.id.tv_qianyue_actor)
	public void jumpToAcTor(View view) {
		// Opens the actor signing screen on top of this one.
		ActivityUtil.openActivity(this,QianYueActorActivity.class);

	}
}
