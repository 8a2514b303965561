/*
 * Shows the signed-in user's name, sex, age and avatar, and links to the profile sub-screens.
 * onResume reloads the cached values from SharePreferenceUtil each time the screen returns to the
 * front, so values written to those preferences while away appear on return. getDataFromNet
 * fetches the profile over the network, stores the avatar in the same preferences and renders it
 * through updateUI, which uses getSexStr to turn the numeric sex into text. All clicks go through
 * onClick, bound by @OnClick once ViewUtils.inject has run.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiBoMeActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMSharedUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

public class PersonalCenterActivity extends BaseActivity {

	@ViewInject(R.id.tv_username)
	private TextView tv_username;
	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.tv_age)
	private TextView tv_age;
	@ViewInject(R.id.tv_upload)
	private TextView tv_upload;
	@ViewInject(R.id.img_personal_return)
	private ImageView img_return;
	@ViewInject(R.id.img_personalcenter_useravatar)
	private CircleImageView img_header;
	/**
	 * Starts as an empty UserBean so it is not null before any response; getDataFromNet replaces
	 * it with the parsed result.
	 */
	private UserBean userInfo = new UserBean();
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;

	@ViewInject(R.id.tv_myjianjie)
	private TextView tv_myjianjie;
	@ViewInject(R.id.tv_mydashang)
	private TextView tv_mydashang;
	@ViewInject(R.id.textView1_MyAccount)
	private TextView tv_account;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@ViewInject(R.id.rl_edit)
	private View rl_edit;

	@ViewInject(R.id.tv_myShow)
	private TextView tv_myShow; // 我的show
	@ViewInject(R.id.tv_myWeiBo)
	private TextView tv_myWeiBo; // 我的微博
	@ViewInject(R.id.tv_myQianYue)
	private TextView tv_myQianYue; // 我的签约

	@ViewInject(R.id.tv_changePwd)
	public TextView tv_changePwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		ViewUtils.inject(this); // 注入view和事件

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the header each time the user comes back,
		// for example from EditPersonalInfomation.
		getInfoFromPreference();

	}

	/**
	 * 获取当前用户信息
	 */
	private void getDataFromNet() {
		HashMap<String, Object> params = new MyMap("user", "getinfo");
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", params);

		// Sends params as a POST with the loading dialog type; both callbacks close it with
		// MyProgressDialog.dimessDialog.
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", params,
				new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				String json_str = responseInfo.result.toString();
				userInfo = new Gson().fromJson(json_str, UserBean.class);
				MyProgressDialog.dimessDialog();
				// identifyJsonCode is called for every rst, including "0"; only "0" stores the
				// avatar and updates the views.
				ActivityUtil.identifyJsonCode(userInfo.getRst());
				if (userInfo.getRst().equals("0")) {
					// 把头像存到sharepreference里
					SharePreferenceUtil.setU_avatar(mContext, userInfo.getTouxiang_lj());
					updateUI(userInfo);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MyProgressDialog.dimessDialog();
			}
		});

	}

	// 更新页面数据
	private void updateUI(UserBean user) {
		// Name and avatar change only when the value passes TextUtil.isNotNull, otherwise the
		// current text or image stays; both go through CCDecodeBase64 before use.
		String name = user.getXingming(); // 名字
		if (TextUtil.isNotNull(name)) {
			tv_username.setText(TextUtil.CCDecodeBase64(name));
		}
		String u_avatar = user.getTouxiang_lj();
		if (TextUtil.isNotNull(u_avatar)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(u_avatar), img_header);
		}
		// Sex is always overwritten, with an empty string for codes other than 1 or 2.
		int sex = user.getXingbie();
		String sex_str = getSexStr(sex);
		tv_sex.setText(sex_str);
	}

	/**
	 * Maps 1 to 男 and 2 to 女; any other value, such as 0 or 3, falls to default and returns the
	 * empty string. Being static, it needs no activity instance.
	 */
	public static String getSexStr(int sex) {
		String sex_str = "";
		switch (sex) {
		case 1:
			sex_str = "男";
			break;
		case 2:
			sex_str = "女";
			break;

		default:
			break;
		}
		return sex_str;
	}

	private void getInfoFromPreference() {
		String u_name = SharePreferenceUtil.getU_name(mContext);
		String u_agegroup = SharePreferenceUtil.getU_agegroup(mContext);
		String u_sex = SharePreferenceUtil.getU_sex(mContext);
		String u_header = SharePreferenceUtil.getU_avatar(mContext);
		// 头像
		if (TextUtil.isNotNull(u_header)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(u_header, img_header);
		}
		// 性别
		if (TextUtil.isNotNull(u_sex)) {
			tv_sex.setText(u_sex);
			tv_sex.setVisibility(View.VISIBLE);
		} else {
			tv_sex.setVisibility(View.GONE);
		}
		// 年龄
		if (TextUtil.isNotNull(u_agegroup)) {
			tv_age.setText(u_agegroup);
			tv_age.setVisibility(View.VISIBLE);
		} else {
			tv_age.setVisibility(View.GONE);
		}
		// 用户名
		if (TextUtil.isNotNull(u_name)) {
			tv_username.setText(u_name);
		} else {
			tv_username.setText("用户名");
		}
	}

	/**
	 * Every id listed here needs a case below, or its click falls to default and does nothing.
	 */
	@OnClick({ R.id.rl_edit, R.id.tv_upload, R.id.img_personal_return, R.id.tv_myjianjie, R.id.textView1_MyAccount,
		R.id.tv_myShow, R.id.tv_mydashang, R.id.tv_myWeiBo, R.id.tv_myQianYue })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_edit:
			// 编辑框
			ActivityUtil.openActivity(this, EditPersonalInfomation.class);
			break;
		case R.id.tv_upload:
			// 上传
			ActivityUtil.openActivity(this, UploadActivty.class);
			break;
		case R.id.img_personal_return: // 返回
			finish();
			break;
		case R.id.tv_myjianjie: // 我的简介
			ActivityUtil.openActivity(this, MyJianJieActivity.class);
			break;
		case R.id.textView1_MyAccount:
			ActivityUtil.openActivity(this, MyAccountActivity.class);
			break;
		case R.id.tv_myShow: // 我的show-myself
			// Passes TYPE_JYX as "myself" and JYX_USR as an empty string.
			Bundle bundle1 = new Bundle();
			bundle1.putString("TYPE_JYX", "myself");
			bundle1.putString("JYX_USR", "");
			Intent intent1 = new Intent(this, My17ShowActivity.class);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.tv_mydashang: // 我的打赏
			ActivityUtil.openActivity(this, MyDaShangActivity.class);
			break;
		case R.id.tv_myWeiBo: // 我的微博
			Intent intent = new Intent(this, CeyuimWeiBoMeActivity.class);
			// This user id comes from IMSharedUtil, a separate store from the SharePreferenceUtil
			// values used elsewhere in this class.
			intent.putExtra("show_u_id", IMSharedUtil.getUserId(mContext));
			startActivity(intent);
			break;
		case R.id.tv_myQianYue: // 我的签约
			ActivityUtil.openActivity(this, MyQianYueActivity.class);
			break;
		default:
			break;
		}
	}

}
