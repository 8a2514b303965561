/*
 * Lets the user write a comment on one weibo and send it. The send button trims the text and
 * rejects empty input. Otherwise it hides the keyboard, and sendComment posts the comment with the
 * app id, the stored user id and weibo_id. The reply is parsed into a CommentInfoBean, and on the
 * UI thread the screen either closes with RESULT_OK or shows an error and stays open.
 */
package com.midalin.vbn.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.CommentInfoBean;
import com.ceyuim.ui.ContainsEmojiEditText;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

/**
 * 评论微博：从圈子列表的评论按钮进入，extra "weibo_id" 是被评论的微博，"activity" 是来源页面。
 * 发送成功后以 RESULT_OK 返回，结果里带回 weibo_id。
 */
public class CeyuimWeiboCommentActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTopTitle;
	private ImageView btnTopLeft;
	private Button btnTopRight;
	private ContainsEmojiEditText etComment;

	/**
	 * Read from the "weibo_id" extra in onCreate and returned in the result intent on success.
	 */
	private String weibo_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_weibo_comment_layout);
		weibo_id = getIntent().getStringExtra("weibo_id");

		tvTopTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText("评论");
		btnTopLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		btnTopLeft.setVisibility(View.VISIBLE);
		btnTopRight = (Button) findViewById(R.id.ceyuim_top_right);
		btnTopRight.setText("发送");
		btnTopRight.setVisibility(View.VISIBLE);
		etComment = (ContainsEmojiEditText) findViewById(R.id.et_comment_content);

		btnTopLeft.setOnClickListener(this);
		btnTopRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ceyuim_top_left:
			IMToolsUtil.hideSoftKeyboard(mContext, etComment);
			finish();
			break;
		case R.id.ceyuim_top_right:
			// Trimmed first, so input made only of spaces counts as empty.
			String text = etComment.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				IMMethods.showMessage(mContext, "评论内容不能为空");
			} else {
				IMToolsUtil.hideSoftKeyboard(mContext, etComment);
				sendComment(text);
			}
			break;
		default:
			break;
		}
	}

	/** Sends the comment on the data task thread; the answer is handled on the UI thread. */
	private void sendComment(final String text) {
		CommonUtils.startDialog(mContext, "发送中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			// Task count changes are ignored.
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String json = IMNetUtil.comment_add(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), weibo_id, text, null);
				final CommentInfoBean bean = IMParserJson.commentInfo(json);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtils.stopDialog();
						// A null bean means no parsable reply and shows the shared connection
						// error. errcode 0 is success. Any other code shows 评论失败 followed by the
						// server's err_info.
						if (bean == null) {
							IMMethods.showMessage(mContext, IMToolsUtil.connect_error);
						} else if (bean.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "评论成功");
							// The result reuses this activity's own launch intent with weibo_id
							// set again, so the caller gets back the extras it sent plus the id.
							getIntent().putExtra("weibo_id", weibo_id);
							setResult(RESULT_OK, getIntent());
							finish();
						} else {
							IMMethods.showMessage(mContext, "评论失败" + bean.getErr_info());
						}
					}
				});
			}
		});
	}
}
