/*
 * Lets a user type feedback and submit it: the commit button calls feedBacks, which refuses blank
 * text, shows a progress dialog and sends the text under the key "content", together with the
 * stored profession id, through HttpSender. All four callbacks close the dialog, but only success
 * finishes the screen, so after any failure the typed text is still there for another try.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：输入内容后提交（只有登录后才能打开，见 MineFragment）
 */
public class FeedbackAty extends BaseAtyActionBar {

	private ModleTitleBar modleToolBar;
	private EditText edt_feedback_content;
	private TextView tv_feedback_commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setToolBar must run before the four-argument onCreate, because it builds modleToolBar,
		// which that call receives; in the reverse order null would be passed.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_feedback, modleToolBar);
		edt_feedback_content = (EditText) findViewById(R.id.edt_feedback_content);
		tv_feedback_commit = (TextView) findViewById(R.id.tv_feedback_commit);
		// The commit listener is attached only when setNetwork(true) returns true; otherwise
		// tapping the commit button does nothing.
		if (setNetwork(true)) {
			setEvent();
		}
	}

	public static void setIntent(Activity activity) {
		Intent intent = new Intent(activity, FeedbackAty.class);
		activity.startActivity(intent);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.feedback));
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		tv_feedback_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedBacks();
			}
		});
	}

	/**
	 * 提交反馈
	 */
	private void feedBacks() {
		String content = edt_feedback_content.getText().toString();
		// Only the check uses the trimmed text: "  ok " passes and is sent as "  ok " with its
		// spaces, while "   " is refused with a toast and nothing is sent.
		if (ToolsUtils.isEmpty(content.trim())) {
			ToastUtil.showToastOnlyOne(mContext, "请输入反馈内容");
			return;
		}
		showProgressDialog();
		// Falls back to 0 when the preference key is absent.
		int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
		Map<String, Object> map = new HashMap<>();
		map.put("content", content);
		HttpSender.getInstance().feedBacks(professionId, map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				closeProgressDialog();
				ToastUtil.showToastOnlyOne(mContext, "反馈成功，您的反馈对我们非常重要");
				finish();
			}

			@Override
			public void onError(String errorMsg) {
				// Shows the server's message; a network error or a timeout only closes the dialog,
				// with no toast.
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
				closeProgressDialog();
			}

			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}
}
