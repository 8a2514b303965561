/*
 * Lets the user pick a birthday and save it to the server. initView shows the date passed in the
 * content extra, or a zero placeholder if there is none. Tapping the date opens a DatePopwin, and
 * the confirmed value replaces the text. Tapping save posts the shown text as shengri in a
 * user/chginfo request. On a response with rst "0", the birthday goes back to the caller with
 * RESULT_OK and the screen closes.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToolsUtil;
import com.midalin.vbn.widget.DatePopwin;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 选择生日
 *
 */
public class SelectBirthDay extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_content)
	private TextView tv_content;
	private String content = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_birthday);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "",tv_global_title, "生日", tv_global_right, "保存");
		initView();
	}
	private void initView(){
		// The caller must pass extras, because getExtras() is dereferenced directly. A missing or
		// empty content value falls back to the placeholder below.
		content = getIntent().getExtras().getString("content");
		String time_str = "0000-00-00";
		if(TextUtil.isNotNull(content)){
			time_str = content; 
		}
		tv_content.setText(time_str);
		tv_global_right.setBackgroundResource(R.drawable.bg_selector_base_info_press);
	}
	@OnClick({R.id.tv_global_right,R.id.tv_content})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_global_right://保存事件
			// Saves whatever the text view shows, which may still be the initial value if no date
			// was picked.
			updateMyBaseInfomation(tv_content.getText().toString().trim());
			break;
		case R.id.tv_content://选择日期事件
			new DatePopwin(SelectBirthDay.this, new DatePopwin.OnConfirmListener() {
				@Override
				public void setTimeStr(String timeStr) {
					Log.i("timeStr", "时间格式"+timeStr);
					tv_content.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			},false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}
	/***
	 * 上传生日信息
	 * @param birth
	 *            生日
	 */
	private void updateMyBaseInfomation( String birth) {
		// A blank birthday sends no request and gives no feedback.
		if (TextUtil.isNotNull(birth)) {
			MyMap params = new MyMap("user", "chginfo");
			String auid = SharePreferenceUtil.getU_oauth(mContext);
			params.put("usrid", SharePreferenceUtil.getU_id(mContext));
			params.put("auid", auid);
			params.put("shengri",birth);
			HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
			HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", params,
					new RequestCallBack<Object>() {
						@Override
						public void onSuccess(ResponseInfo<Object> responseInfo) {
							UserBean ub = new Gson().fromJson(
									responseInfo.result.toString(), UserBean.class);
							ActivityUtil.identifyJsonCode(ub.getRst());
							
							// Age is worked out from the shengri the server returns, not the local
							// value, and is stored for every parsed response, even one whose rst
							// is not "0".
							String age=DateUtils.getAgeByBirthday(ub.getShengri())+"";
							SharePreferenceUtil.setU_age(mContext,age);
							
							MyProgressDialog.dimessDialog();
							// Only rst "0" closes the screen. Any other code dismisses the
							// progress dialog and leaves the user on this screen.
							if (ub.getRst().equals("0")) {
								Intent intent = new Intent();
								// Returns the locally sent birthday string, not the server's copy.
								intent.putExtra("content", birth);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
						}
					});
		}
	}
	
}
