/*
 * Screen for adding one education entry: the user types a school name and a qualification, picks
 * start and end dates from date popups, and taps the header's right button to submit. addJiaoYu
 * reads the four fields, stops if any of them is empty, and posts them with the stored user id and
 * auth token as a jiaoyu/tj request. A reply whose rst is "0" broadcasts "addJiaoYuSuccess" on the
 * default EventBus and closes the screen. Any other outcome only dismisses the progress dialog and
 * leaves the form open.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.JiaoYuBeiJingBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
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

public class AddJiaoYuBeiJingActivity extends BaseActivity{
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.et_schoolname)//学校名称
	private EditText et_schoolname;
	@ViewInject(R.id.et_xueli)//学历
	private EditText et_xueli;
	@ViewInject(R.id.tv_starttime)//入学时间
	private TextView tv_starttime;
	@ViewInject(R.id.tv_endtime)//毕业时间
	private TextView tv_endtime;
	
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaoyubeijing);	
		// Binds the @ViewInject fields and the @OnClick handler. It has to follow setContentView
		// so the ids resolve, and it has to come before setHeader, which uses the injected header
		// views.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "添加教育经历", tv_global_right, "");
		// The right header slot gets an empty label and a save-button background, which makes it
		// the submit control handled in onClick.
		tv_global_right.setBackgroundResource(R.drawable.btn_save);
	}
	private void addJiaoYu() {
		// School name and qualification are Base64-encoded via TextUtil before sending. The two
		// dates are sent as the displayed text.
		String xuexiaoming = TextUtil.CCEncodeBase64(et_schoolname.getText().toString().trim());
		String xueli = TextUtil.CCEncodeBase64(et_xueli.getText().toString().trim());
		String rxsj = tv_starttime.getText().toString().trim();
		String bysj = tv_endtime.getText().toString().trim();
		
		// If any of the four values is empty, a toast is shown and the method returns, so a
		// partial form never reaches the server.
		if (TextUtils.isEmpty(bysj) || TextUtils.isEmpty(rxsj) ||TextUtils.isEmpty(xueli) || TextUtils.isEmpty(xuexiaoming)) {
			ToastUtils.showMessage("请完善信息");
			return;
		}
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		MyMap m = new MyMap("jiaoyu", "tj");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("xuexiaoming", xuexiaoming);
		m.put("xueli", xueli);
		m.put("rxsj", rxsj);
		m.put("bysj", bysj);

		String url = "http://203.0.113.10:81/interface.php";
		HttpUtil.getHttpUrl(url, m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPLOAD, url, m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String str = arg0.result.toString();
						Gson gson = new Gson();
						JiaoYuBeiJingBean jiaoyu = gson.fromJson(str, JiaoYuBeiJingBean.class);
						MyProgressDialog.dimessDialog();
						if (jiaoyu.getRst().equals("0")) {
							EventBus.getDefault().post("addJiaoYuSuccess");
							finish();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
					}
				});
	}
	@OnClick({ R.id.tv_global_right, R.id.tv_starttime, R.id.tv_endtime })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_starttime:
			new DatePopwin(this, new DatePopwin.OnConfirmListener() {

				@Override
				public void setTimeStr(String timeStr) {
					// The picked string goes through str2stemp3 with yyyy-MM-dd as both the input
					// and output pattern. addJiaoYu later reads this label back as rxsj.
					tv_starttime.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_endtime:
			new DatePopwin(this, new DatePopwin.OnConfirmListener() {

				@Override
				public void setTimeStr(String timeStr) {
					tv_endtime.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_global_right:
			addJiaoYu();
			break;

		default:
			break;
		}
	}
}
