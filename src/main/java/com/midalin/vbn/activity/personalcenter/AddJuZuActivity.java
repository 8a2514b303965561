/*
 * Form for creating a crew: tapping the header's right text calls addJuZu, which requires a title
 * and a summary, encodes all five texts with TextUtil.CCEncodeBase64 and posts them with the
 * stored user id and auid. The reply's rst decides the outcome: "0" posts the "addJuZuSuccess"
 * event and closes the screen, while any other code goes to ActivityUtil.identifyJsonCode and the
 * form stays open.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 新建剧组: 填剧组名称、公司、地点、概况和导演 (文字按Base64发送), 提交juzu/tj;
 * 成功后发出"addJuZuSuccess"让剧组列表刷新, 然后关闭。
 */
public class AddJuZuActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_title;
	private EditText et_gongsi;
	private EditText et_didian;
	private EditText et_genggai;
	private EditText et_daoyan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_juzu);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "新建剧组", tv_global_right, "完成");
		et_title = (EditText) findViewById(R.id.et_juzu_title);
		et_gongsi = (EditText) findViewById(R.id.et_juzu_gongsi);
		et_didian = (EditText) findViewById(R.id.et_juzu_didian);
		et_genggai = (EditText) findViewById(R.id.et_juzu_genggai);
		et_daoyan = (EditText) findViewById(R.id.et_juzu_daoyan);
		// The right header text, labelled "完成", is the submit button; onClick matches its id.
		tv_global_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_global_right) {
			addJuZu();
		}
	}

	private void addJuZu() {
		String title = et_title.getText().toString().trim();
		String genggai = et_genggai.getText().toString().trim();
		// Only title and summary are required; an empty company, place or director is still sent,
		// encoded. A title of "A" with an empty summary gives the toast and no request.
		if (!TextUtil.isNotNull(title) || !TextUtil.isNotNull(genggai)) {
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		MyMap m = new MyMap("juzu", "tj");
		// User id and auid come from shared preferences and are sent as they are, unlike the
		// encoded text fields.
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("title", TextUtil.CCEncodeBase64(title));
		m.put("cont", TextUtil.CCEncodeBase64(genggai));
		m.put("gongsi", TextUtil.CCEncodeBase64(et_gongsi.getText().toString().trim()));
		m.put("didian", TextUtil.CCEncodeBase64(et_didian.getText().toString().trim()));
		m.put("daoyantext", TextUtil.CCEncodeBase64(et_daoyan.getText().toString().trim()));
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						MyProgressDialog.dimessDialog();
						// The body is parsed as a BaseBean before its rst is read, and "0" means
						// success.
						BaseBean bean = new Gson().fromJson(responseInfo.result.toString(), BaseBean.class);
						if ("0".equals(bean.getRst())) {
							EventBus.getDefault().post("addJuZuSuccess");
							finish();
						} else {
							// The form keeps its input here and after a network failure, so the
							// user can submit again.
							ActivityUtil.identifyJsonCode(bean.getRst());
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// Both callbacks dismiss the progress dialog before anything else.
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("网络请求失败");
					}
				});
	}
}
