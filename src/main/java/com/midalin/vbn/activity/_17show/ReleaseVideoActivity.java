/*
 * Takes a title for a recorded video and hands the upload to UploadService2, then closes at once
 * without waiting. The request map carries the user id, token, the title encoded by CCEncodeBase64
 * and the video File. Depending on number, it also carries flid or jyxid from the intent.
 */
package com.midalin.vbn.activity._17show;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.service.UploadService2;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 发布17秀视频: 给录好的视频("videoPath")起标题, 交给UploadService2在后台上传 (17show/tj)。
 * number为1时发到粉丝团分类flid, 为10时是一般视频, 其它是竞演秀Jyxid。
 */
public class ReleaseVideoActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_video_title;
	private String videoPath;
	private int number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_video);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "发布", tv_global_right, "发布");
		et_video_title = (EditText) findViewById(R.id.et_video_title);
		tv_global_right.setOnClickListener(this);
		videoPath = getIntent().getExtras().getString("videoPath");
		// getInt returns 0 when "number" is absent, which falls into the jyxid branch.
		number = getIntent().getExtras().getInt("number");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.tv_global_right) {
			return;
		}
		String title = et_video_title.getText().toString().trim();
		if (!TextUtil.isNotNull(title)) {
			ToastUtils.showMessage("请输入视频标题");
			return;
		}
		HashMap<String, Object> m = new MyMap("17show", "tj");
		m.put("usrid", SharePreferenceUtil.getU_id(this));
		m.put("auid", SharePreferenceUtil.getU_oauth(this));
		// The title is sent encoded by TextUtil.CCEncodeBase64, and SearchActivity decodes titles
		// the same way.
		m.put("biaoti", TextUtil.CCEncodeBase64(title));
		m.put("shipin", new File(videoPath));
		// number 1 sends flid, number 10 sends neither id, and any other value, such as 0 or 2,
		// sends jyxid.
		if (number == 1) {
			m.put("flid", getIntent().getExtras().getString("flid"));
		} else if (number != 10) {
			m.put("jyxid", getIntent().getExtras().getString("Jyxid"));
		}
		Intent intent = new Intent(this, UploadService2.class);
		// The whole map, including the File, travels to the service as one Serializable extra.
		intent.putExtra("params", m);
		startService(intent);
		ToastUtils.showMessage("视频正在后台上传");
		finish();
	}
}
