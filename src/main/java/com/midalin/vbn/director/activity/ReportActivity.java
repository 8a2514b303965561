/*
 * Screen for reporting an artist or a crew: it reads the target's id and type from the launch
 * extras, shows a label naming the target, and on send posts the label plus the trimmed reason
 * together with the target fields and the user id. A reply with errorCode 200 closes the screen;
 * any other reply only shows its message.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 举报页：由艺人详情（objType "artist"）或剧组详情（objType "director"）打开，objId为被举报对象的id。
 * 填写举报原因后经用户反馈接口（user/feedBack）提交，内容注明被举报对象。
 */
public class ReportActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;
	private TextView mReportObject;
	private EditText mReason;
	private Button mSend;
	private String mObjId;
	private String mObjType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// initData must run before initView, because initView builds the label from mObjType and
		// mObjId.
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
		mReportObject = (TextView) findViewById(R.id.tvReportObject);
		mReason = (EditText) findViewById(R.id.etReportReason);
		mSend = (Button) findViewById(R.id.btnReportSend);
		mTitle.setText("举报");
		// Any type other than "artist", null included, reads as crew; for example type "artist"
		// with id "12" gives 举报艺人：12, and a null id drops the suffix.
		mReportObject.setText("举报" + ("artist".equals(mObjType) ? "艺人" : "剧组")
				+ (mObjId == null ? "" : "：" + mObjId));
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mObjId = bundle.getString("objId");
			mObjType = bundle.getString("objType");
		}
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A reason made only of spaces counts as empty and is not sent.
				if (mReason.getText().toString().trim().isEmpty()) {
					ActivityUtil.showShortToast(ReportActivity.this, "请填写举报原因");
				} else {
					postHttp(mReportObject.getText() + "：" + mReason.getText().toString().trim());
				}
			}
		});
	}

	private void postHttp(final String content) {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.TEST_URL.toString() + "user/feedBack";
		GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(1, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {
					@Override
					public void onResponse(BaseUser t) {
						closeProgressDialog();
						ActivityUtil.showShortToast(ReportActivity.this, t.getErrorMessage());
						// The server message is shown for every reply; only errorCode 200 finishes
						// the activity.
						if (t.getErrorCode() == 200) {
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						ActivityUtil.showShortToast(ReportActivity.this, "网络连接错误");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// A TreeMap keeps the keys in sorted order when handed to postMD5String; objType
				// and objId are left out rather than sent when null.
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("content", content);
				if (mObjType != null) {
					params.put("objType", mObjType);
				}
				if (mObjId != null) {
					params.put("objId", mObjId);
				}
				params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				return HttpApi.postMD5String(params);
			}
		};
		// A 10 s timeout and one retry; with multiplier 1.0 the retry waits 10000 + 10000 × 1.0 =
		// 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);
	}
}
