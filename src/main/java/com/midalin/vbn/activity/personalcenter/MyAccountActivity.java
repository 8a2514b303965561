/*
 * Shows the logged-in user's account balance and its description text. onCreate sets the header,
 * then getDataFromNet posts a user getinfo request with the stored id and auth token. When the
 * reply's rst is "0", it writes the balance and the decoded description into the two text views.
 * The see-account button opens SeeAccountActivity.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

public class MyAccountActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
    //账户余额
	@ViewInject(R.id.tv_my_account_balance)
	public TextView tv_account_balance;
	//钱数描述
	@ViewInject(R.id.tv_mysccount_cont)
	private TextView tv_account_cont;
	//查看帐户
	@ViewInject(R.id.button1_see_account)
	public Button btn_see_account;
	//立即充值
	@ViewInject(R.id.button2_now_prepaid)
	public Button btn_now_prepaid;
	
	/**
	 * Starts as an empty bean and is replaced by the parsed reply in onSuccess.
	 */
	private UserBean userInfo=new UserBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "我的账户",
				tv_global_right, "");
		getDataFromNet();
	}

	private void getDataFromNet() {
		HashMap<String, Object> map = new MyMap("user", "getinfo");
		map.put("usrid", SharePreferenceUtil.getU_id(mContext));
		map.put("auid", SharePreferenceUtil.getU_oauth(mContext));


		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", map);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.10:81/ybnapi.php", map, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException error, String message) {
				// On failure only the dialog closes, and both text views keep their layout text.
				MyProgressDialog.dimessDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				String json_str=response.result.toString();
				Gson gson = new Gson();
				userInfo=gson.fromJson(json_str, UserBean.class);
				// Dismissed before the rst check, so the dialog closes whatever code comes back.
				MyProgressDialog.dimessDialog();
				ActivityUtil.identifyJsonCode(userInfo.getRst());
				if(userInfo.getRst().equals("0")){
					// The balance is shown as received, while the description below goes through
					// CCDecodeBase64 first.
					tv_account_balance.setText(userInfo.getYbn_money());
					Log.i("text", "账户余额" + userInfo.getYbn_money());
					tv_account_cont.setText(TextUtil.CCDecodeBase64(userInfo.getYbn_money_content()));
					Log.i("text", "账户说明" + userInfo.getYbn_money_content());
					
				}
			}
		});		
	}

	/**
	 * ViewUtils.inject in onCreate binds this method to both buttons; without that call no clicks
	 * would reach it.
	 */
	@OnClick({R.id.button1_see_account,R.id.button2_now_prepaid})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.button1_see_account:
			//查看账户
			  ActivityUtil.openActivity(this, SeeAccountActivity.class);
			break;
		case R.id.button2_now_prepaid:
			//立即充值
			break;

		default:
			break;
		}
	}
	

}
