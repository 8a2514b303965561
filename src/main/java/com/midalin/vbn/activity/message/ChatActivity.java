package com.midalin.vbn.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.ChatAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.ui.ContainsEmojiEditText;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

import java.util.ArrayList;

/**
 * 聊天：与一个用户（extra "f_uid"）或一个群（extra "grp_chat_id"）的会话。
 * Other extras: "u_name", "avatar", "title" (shown in the title bar), "unReadNum".
 * Messages come from the local store (IMDBAdapter), where ChatService puts the received ones; a
 * message typed here is sent with chat_send / chat_sendgrp and stored as our own (userflag 1, sendflag
 * 2 while sending, then 1 sent or 0 failed). The screen reloads when ChatService broadcasts
 * IMToolsUtil.message_action, and returns result code 200 so the message list reloads.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	/** Set when the group of this chat was left (QunInfoActivity); the chat closes when shown again. */
	public static boolean isNeedFinish = false;

	private static final int PAGE = 20;

	private TextView tvTopTitle;
	private ImageView btnTopLeft;
	private Button btnTopRight;
	private ListView lvChat;
	private ContainsEmojiEditText etContent;
	private Button btnSend;

	private ChatAdapter adapter;
	private ArrayList<ChatModel> mList = new ArrayList<ChatModel>();

	private String f_uid;
	private String grp_chat_id;
	private String u_name;
	private String avatar;
	private String title;
	/** Number of latest messages shown; "load more" raises it by one page. */
	private int count = PAGE;

	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_chat_layout);
		isNeedFinish = false;
		f_uid = getIntent().getStringExtra("f_uid");
		grp_chat_id = getIntent().getStringExtra("grp_chat_id");
		u_name = getIntent().getStringExtra("u_name");
		avatar = getIntent().getStringExtra("avatar");
		title = getIntent().getStringExtra("title");

		tvTopTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText(!TextUtils.isEmpty(title) ? title : u_name);
		btnTopLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		btnTopLeft.setVisibility(View.VISIBLE);
		btnTopLeft.setOnClickListener(this);
		btnTopRight = (Button) findViewById(R.id.ceyuim_top_right);
		if (isGroup()) {
			btnTopRight.setText("群信息");
			btnTopRight.setVisibility(View.VISIBLE);
			btnTopRight.setOnClickListener(this);
		} else {
			btnTopRight.setVisibility(View.GONE);
		}
		lvChat = (ListView) findViewById(R.id.lv_chat);
		etContent = (ContainsEmojiEditText) findViewById(R.id.et_chat_content);
		btnSend = (Button) findViewById(R.id.btn_chat_send);
		btnSend.setOnClickListener(this);

		adapter = new ChatAdapter(this, mContext, mList, isGroup());
		lvChat.setAdapter(adapter);

		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loadData(false);
			}
		};
		registerReceiver(receiver, new IntentFilter(IMToolsUtil.message_action));
		loadData(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedFinish) {
			isNeedFinish = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		adapter.release();
		super.onDestroy();
	}

	@Override
	public void finish() {
		setResult(200);
		super.finish();
	}

	private boolean isGroup() {
		return !TextUtils.isEmpty(grp_chat_id);
	}

	/** The conversation's key in the local store: the group's id, or the other user's id. */
	private String talkId() {
		return isGroup() ? grp_chat_id : f_uid;
	}

	/** Called by the adapter's "load more" row: shows one more page of older messages. */
	public void loadMore(final TextView tv) {
		count += PAGE;
		final int shown = mList.size();
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				final ArrayList<ChatModel> list = IMDBAdapter.createDBAdapter(mContext).queryTalk(talkId(),
						IMSharedUtil.getUserId(mContext), count);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (list.size() <= shown) {
							tv.setText("没有更多消息了");
						}
						mList.clear();
						mList.addAll(list);
						adapter.setDataResourse(mList);
						lvChat.setSelection(Math.max(0, list.size() - shown));
					}
				});
			}
		});
	}

	/** Reads the conversation from the local store and marks it read; scrolls to the end when asked. */
	private void loadData(final boolean toEnd) {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				IMDBAdapter db = IMDBAdapter.createDBAdapter(mContext);
				String owner = IMSharedUtil.getUserId(mContext);
				final ArrayList<ChatModel> list = db.queryTalk(talkId(), owner, count);
				db.updateTalkRead(talkId(), owner);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						boolean atEnd = toEnd || lvChat.getLastVisiblePosition() >= mList.size() - 1;
						mList.clear();
						mList.addAll(list);
						adapter.setDataResourse(mList);
						if (atEnd) {
							lvChat.setSelection(mList.size() - 1);
						}
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ceyuim_top_left:
			IMToolsUtil.hideSoftKeyboard(mContext, etContent);
			finish();
			break;
		case R.id.ceyuim_top_right:
			Intent intent = new Intent(mContext, QunInfoActivity.class);
			intent.putExtra("chat_grp_id", grp_chat_id);
			intent.putExtra("qunName", tvTopTitle.getText().toString());
			startActivity(intent);
			break;
		case R.id.btn_chat_send:
			String text = etContent.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				IMMethods.showMessage(mContext, "消息内容不能为空");
			} else {
				etContent.setText("");
				send(text);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the message as our own (sending), shows it, sends it, then records whether it went out.
	 * In a one-to-one chat the stored row carries the other user's id, name and avatar, so the
	 * conversation list shows who it is with; in a group it carries ours.
	 */
	private void send(final String text) {
		final String me = IMSharedUtil.getUserId(mContext);
		final String time = String.valueOf(System.currentTimeMillis() / 1000);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				IMDBAdapter db = IMDBAdapter.createDBAdapter(mContext);
				long dbId;
				if (isGroup()) {
					dbId = db.addTalk(grp_chat_id, grp_chat_id, tvTopTitle.getText().toString(), me,
							IMSharedUtil.getAvatar(mContext), null, text, null, null, time, grp_chat_id, 1, 2, 1, me);
				} else {
					dbId = db.addTalk(f_uid, null, title, f_uid, avatar, u_name, text, null, null, time, f_uid, 1, 2,
							1, me);
				}
				loadData(true);
				String json;
				if (isGroup()) {
					json = IMNetUtil.chat_sendgrp(mContext, IMToolsUtil.app_id, me, grp_chat_id, text, null, null,
							null);
				} else {
					json = IMNetUtil.chat_send(mContext, IMToolsUtil.app_id, me, f_uid, text, null, null, null);
				}
				final BaseBean bean = IMParserJson.base(json);
				boolean sent = bean != null && bean.getErrcode() == 0;
				db.updateTalkSendFlagByID(String.valueOf(dbId), sent ? 1 : 0);
				loadData(true);
				if (!sent) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							IMMethods.showMessage(mContext,
									bean == null ? IMToolsUtil.connect_error : "发送失败" + bean.getErr_info());
						}
					});
				}
			}
		});
	}
}
