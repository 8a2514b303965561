/*
 * Screen for adding a specialist-staff requirement tied to the jzid passed in by the launching
 * Intent. The user enters a title, content and location, and picks a start and end date from date
 * popups. A gongzhong is chosen through SelectGongZhongActivity, and the id and name it returns
 * are kept in fields. Tapping confirm makes addMajor send everything, with the stored user id and
 * auth token, as a zhaozhuanren/tj request. A reply with rst "0" posts "addMajorSuccess" on the
 * default EventBus and closes the screen.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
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

import de.greenrobot.event.EventBus;

public class AddMajorActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.et_addmajor_title)
	private EditText et_title;
	@ViewInject(R.id.tv_addmajor_gongzhong)
	private TextView tv_gongzhong;
	@ViewInject(R.id.tv_addmajor_dqfrom)
	private TextView tv_dqfrom;
	@ViewInject(R.id.tv_addmajor_dqto)
	private TextView tv_dqto;
	@ViewInject(R.id.et_addmajor_cont)
	private EditText et_cont;
	@ViewInject(R.id.et_addmajor_didian)
	private EditText et_didian;
	@ViewInject(R.id.rl_addactor_selectgongzhong)
	private RelativeLayout rl_select;
	
	/**
	 * id and name hold the last gongzhong picked in onActivityResult. id stays null until a pick
	 * returns, and addMajor sends it as gongzhong.
	 */
	private String id;
	private String name;
	/**
	 * Identifier taken from the launching Intent and sent unchanged with the request.
	 */
	private String jzid;
	
	static final int SEND_SMS_REQUEST = 0;
    static final int CALL_REQUEST = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmajor);	
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "添加专业人员需求", tv_global_right, "");
		// The starting Intent must carry extras. Without a bundle, getExtras() returns null and
		// this line throws; a bundle lacking the key leaves jzid null.
		jzid = this.getIntent().getExtras().getString("jzid");
	}

	@OnClick({R.id.rl_addactor_selectgongzhong, R.id.tv_addmajor_confirm,R.id.tv_addmajor_dqfrom,R.id.tv_addmajor_dqto})
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.rl_addactor_selectgongzhong:
			Intent intent = new Intent(this, SelectGongZhongActivity.class);
			// Starts the picker with request code 100; its reply arrives in onActivityResult.
			startActivityForResult(intent, 100);
			break;
		case R.id.tv_addmajor_dqfrom:
			new DatePopwin(this, new DatePopwin.OnConfirmListener() {

				@Override
				public void setTimeStr(String timeStr) {
					// The picked date goes through str2stemp3 with yyyy-MM-dd on both sides and
					// becomes the dq_from value that addMajor reads. The dq_to popup below works
					// the same way.
					tv_dqfrom.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_addmajor_dqto:
			new DatePopwin(this,new DatePopwin.OnConfirmListener() {

				@Override
				public void setTimeStr(String timeStr) {
					tv_dqto.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_addmajor_confirm:
			addMajor();
			break;
		default:
			break;
		}

	}
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only result code 100 is handled. A picker that ends any other way, for example with the
    	// back key, which yields RESULT_CANCELED, leaves the earlier selection in place.
    	if(resultCode == 100) {
    		Bundle bundleData =data.getExtras();
    		id = bundleData.getString("id");
    		name = bundleData.getString("name");
    		tv_gongzhong.setText(name);
    	}
    }
	private void addMajor() {
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		// Title, content and location are Base64-encoded via TextUtil. Both dates are sent as
		// displayed.
		String title = TextUtil.CCEncodeBase64(et_title.getText().toString().trim());
		String cont = TextUtil.CCEncodeBase64(et_cont.getText().toString().trim());
		String didian = TextUtil.CCEncodeBase64(et_didian.getText().toString().trim());
		String dq_from = tv_dqfrom.getText().toString().trim();
		String dq_to = tv_dqto.getText().toString().trim();
		MyMap m = new MyMap("zhaozhuanren", "tj");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("jzid", jzid);
		m.put("title", title);
		m.put("cont", cont);
		m.put("gongzhong", id);
		m.put("didian", didian);
		m.put("dq_from", dq_from);
		m.put("dq_to", dq_to);
		
		String url = "http://203.0.113.10:81/ybnapi.php";
		HttpUtil.getHttpUrl(url, m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, url, m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String str = arg0.result.toString();
						Gson gson = new Gson();
						UserBean userBean = gson.fromJson(str, UserBean.class);
						// The rst code is passed to ActivityUtil.identifyJsonCode before the
						// dialog closes. Only "0" leads on to the success event and finish().
						ActivityUtil.identifyJsonCode(userBean.getRst());
						MyProgressDialog.dimessDialog();
						if (userBean.getRst().equals("0")) {
							EventBus.getDefault().post("addMajorSuccess");
							finish();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On a network failure the dialog closes and the form stays open with its
						// inputs intact.
						MyProgressDialog.dimessDialog();
					}
				});
	}
}
