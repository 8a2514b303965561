/*
 * Shows the profile-completion screen with a header titled "完善资料" and opens the shared edit screen
 * one field at a time. The username, sex, city and age rows each start EditUserInfoActivity for a
 * result. Each passes a bundle whose "code" names the field and whose "content" is empty.
 */
package com.midalin.vbn.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.personalcenter.EditUserInfoActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PerfactDataActivity extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	
	@ViewInject(R.id.rl_edit)
	private TextView rl_edit;
	@ViewInject(R.id.rl_sex)
	private TextView rl_sex; // 性别
	@ViewInject(R.id.rl_username)
	private TextView rl_username; // 姓名
	@ViewInject(R.id.rl_age)
	private TextView rl_age; // 年龄
	@ViewInject(R.id.rl_city)
	private TextView rl_city; // 城市
	@ViewInject(R.id.img_useravatar)
	private TextView img_useravatar;
	@ViewInject(R.id.img_photos)
	private TextView img_photos;
	@ViewInject(R.id.img_lifePhones)
	private TextView img_lifePhones;
	
	/**
	 * Field codes put in the "code" extra of each edit request; they differ from the codes
	 * PerfectInformationActivity uses for the same purpose.
	 */
	public static final int AGE = 0;
	public static final int USER_NAME = 1;
	public static final int SEX = 2;
	public static final int CITY = 3;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfact_personal_infomation);
		// Must run after setContentView so the @ViewInject fields bind to views in this layout;
		// setHeader below reads three of them.
		ViewUtils.inject(this);
		
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title,
				"完善资料", tv_global_right, "");
	}

	/**
	 * Eight ids are bound, but only four have cases; clicks on rl_edit and the three img_ views
	 * reach the default branch and do nothing.
	 */
	@OnClick({ R.id.rl_username, R.id.rl_sex, R.id.rl_city, R.id.rl_age , R.id.rl_edit,R.id.img_useravatar,R.id.img_photos,R.id.img_lifePhones})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_username:
			Bundle bundle_username = new Bundle();
			bundle_username.putInt("code", USER_NAME);
			bundle_username.putString("content", "");
			// All four requests use request code 0, and this class does not override
			// onActivityResult, so any value sent back is not read here.
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_username, 0);
			break;
		case R.id.rl_sex:
			Bundle bundle_sex = new Bundle();
			bundle_sex.putInt("code", SEX);
			bundle_sex.putString("content", "");
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_sex, 0);
			break;
		case R.id.rl_city:
			Bundle bundle_city = new Bundle();
			bundle_city.putInt("code", CITY);
			bundle_city.putString("content", "");
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_city, 0);
			break;
		case R.id.rl_age:
			Bundle bundle_age = new Bundle();
			bundle_age.putInt("code", AGE);
			bundle_age.putString("content", "");
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_age, 0);
			break;
		default:
			break;
		}
	}
}
