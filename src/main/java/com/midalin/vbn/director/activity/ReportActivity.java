package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 举报页：由艺人详情（objType "artist"）或剧组详情（objType "director"）打开，objId为被举报对象的id。
 */
public class ReportActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;
	private TextView mReportObject;
	private String mObjId;
	private String mObjType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
		mReportObject = (TextView) findViewById(R.id.tvReportObject);
		mTitle.setText("举报");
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
	}
}
