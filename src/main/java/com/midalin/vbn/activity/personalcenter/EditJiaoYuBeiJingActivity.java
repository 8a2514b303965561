/*
 * Edits one education entry (school, degree, start and end dates) passed in through the intent
 * extras, and can save or delete it on the server. getInformation fills the fields from the extras
 * on create. The two date fields open a DatePopwin that writes a yyyy-MM-dd date back. Save sends
 * the map ("jiaoyu", "xg") and delete sends ("jiaoyu", "sc"), both keyed by the entry's jyid, the
 * user id and the auid. Only a result code of "0" counts as success: the screen then posts an
 * EventBus string so listeners can refresh, and closes itself.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.midalin.vbn.widget.DatePopwin.OnConfirmListener;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.MyProgressDialog.MSGType;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class EditJiaoYuBeiJingActivity extends BaseActivity {
	@ViewInject(R.id.tv_edituserinfo_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_edituserinfo_back)
	private TextView tv_back;
	@ViewInject(R.id.btn_edituserinfo_save)
	private ImageButton btn_save;
	@ViewInject(R.id.btn_edituserinfo_delete)
	private ImageButton btn_delete;

	@ViewInject(R.id.et_editjiaoyu_schoolname)
	private EditText et_schoolname;
	@ViewInject(R.id.et_editjiaoyu_xueli)
	private EditText et_xueli;
	@ViewInject(R.id.tv_editjiaoyu_rxsj)
	private TextView tv_rxsj;
	@ViewInject(R.id.tv_editjiaoyu_bysj)
	private TextView tv_bysj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editjiaoyubeijing);
		ViewUtils.inject(this);
		tv_title.setText("编辑教育经历");
		getInformation();
	}

	// 获取数据并设置
	private void getInformation() {
		// The extras must hold schoolname, xueli, rxsj and bysj. Calling toString on a missing one
		// throws a NullPointerException. The date values turn slashes into dashes, for example
		// "2010/09/01" becomes "2010-09-01", the same form the date picker writes.
		et_schoolname.setText(getIntent().getExtras().getSerializable("schoolname").toString().trim());
		et_xueli.setText(getIntent().getExtras().getSerializable("xueli").toString().trim());
		tv_rxsj.setText(getIntent().getExtras().getSerializable("rxsj").toString().trim().replace("/", "-"));
		tv_bysj.setText(getIntent().getExtras().getSerializable("bysj").toString().trim().replace("/", "-"));
	}

	// 点击事件
	@OnClick({ R.id.btn_edituserinfo_back, R.id.btn_edituserinfo_save, R.id.btn_edituserinfo_delete,
			R.id.tv_editjiaoyu_rxsj, R.id.tv_editjiaoyu_bysj, })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edituserinfo_back:
			finish();
			break;
		case R.id.btn_edituserinfo_save:
			postInformation();
			break;
		case R.id.btn_edituserinfo_delete:
			ShanChuJiaoYu();
			break;
		case R.id.tv_editjiaoyu_rxsj:
			new DatePopwin(this, new OnConfirmListener() {
				@Override
				public void setTimeStr(String timeStr) {
					// Passes the picked date through ToolsUtil with the same input and output
					// pattern, so the field always shows yyyy-MM-dd.
					tv_rxsj.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_editjiaoyu_bysj:
			new DatePopwin(this, new OnConfirmListener() {
				@Override
				public void setTimeStr(String timeStr) {
					tv_bysj.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false).showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}

	// 删除数据
	private void ShanChuJiaoYu() {
		// The entry id must be stored in the extras as a String, or this cast fails.
		String jyid = (String) getIntent().getExtras().getSerializable("jyid");
		String auid = SharePreferenceUtil.getU_oauth(mContext);

		MyMap m = new MyMap("jiaoyu", "sc");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("jyid", jyid);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
		HttpUtil.post(this, MSGType.IS_DELETING, "http://203.0.113.10:81/interface.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						// 将Json数据填充实体
						JiaoYuBeiJingBean bean = new Gson().fromJson(response.result.toString(),
								JiaoYuBeiJingBean.class);
						// The code is handed to the shared JSON code handler before the success
						// check, whatever its value.
						ActivityUtil.identifyJsonCode(bean.getRst());
						// The progress dialog opened by HttpUtil.post under IS_DELETING is
						// dismissed on both success and failure.
						MyProgressDialog.dimessDialog();

						// Any code other than "0" leaves the screen open and shows no message.
						if (bean.getRst().equals("0")) {
							ToastUtils.showMessage("删除成功");
							// Subscribers listening for this exact string refresh their education
							// list, so the string must match on both sides.
							EventBus.getDefault().post("deleteJiaoYuSuccess");
							finish();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("删除失败");
					}
				});
	}

	// 上传数据
	private void postInformation() {
		// School name and degree are Base64-encoded through TextUtil, while the two dates are sent
		// as the plain text shown.
		String xuexiaoming = TextUtil.CCEncodeBase64(et_schoolname.getText().toString().trim());
		String xueli = TextUtil.CCEncodeBase64(et_xueli.getText().toString().trim());
		String rxsj = tv_rxsj.getText().toString().trim();
		String bysj = tv_bysj.getText().toString().trim();

		// The same jyid from the extras tells the server which entry to change.
		String jyid = (String) getIntent().getExtras().getSerializable("jyid");
		String auid = SharePreferenceUtil.getU_oauth(mContext);

		MyMap m = new MyMap("jiaoyu", "xg");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("jyid", jyid);
		m.put("xuexiaoming", xuexiaoming);
		m.put("xueli", xueli);
		m.put("rxsj", rxsj);
		m.put("bysj", bysj);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
		HttpUtil.post(this, MSGType.IS_UPDATING, "http://203.0.113.10:81/interface.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						// 将Json数据填充实体
						JiaoYuBeiJingBean bean = new Gson().fromJson(response.result.toString(),
								JiaoYuBeiJingBean.class);
						ActivityUtil.identifyJsonCode(bean.getRst());
						MyProgressDialog.dimessDialog();

						if (bean.getRst().equals("0")) {
							ToastUtils.showMessage("修改成功");
							// Posts a different string from the delete path, so subscribers can
							// tell an update from a removal.
							EventBus.getDefault().post("changeJiaoYuSuccess");//刷新
							finish();//修改成功以后自动关闭本页面
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure only the dialog is closed; the screen stays open with the
						// edits intact.
						MyProgressDialog.dimessDialog();
					}
				});
	}

}
