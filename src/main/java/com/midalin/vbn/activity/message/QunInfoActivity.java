/*
 * Shows one chat group's details and lets the user manage it. The group id and name come from the
 * launching intent, and members are fetched from the server on a background data task. They are
 * parsed into a list that backs the member grid, and each member's avatar is then fetched on its
 * own image task. Buttons open the edit screen, save the group to the local database, or leave the
 * group, which removes local records and closes the screen. A picker result with code 210 adds
 * members, and both that result and the adapter's handler message reload the member list through
 * initData.
 */
package com.midalin.vbn.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.cache.ImageManager;
import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.QunInfoAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.QunEditActivity;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.UserListBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.model.UserModel;
import com.ceyuim.ui.MyGridView;
import com.ceyuim.util.IMMD5Util;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.Manager;

import java.util.ArrayList;

public class QunInfoActivity extends BaseActivity implements View.OnClickListener {
	private MyGridView qunList;
	private ImageView topLeft;
	private Button topRight;
	private TextView topTitle;
	private LinearLayout layoutQunInfoMore;// 修改和删除
	private Button btnQunInfoEditor;
	private Button btnQunInfoCancel;
	private TextView mGpNameTextView;
	private Button qunSaveBook;
	private Button qun_tui;
	private QunInfoAdapter adapter;
	
	private String qunName;
	/**
	 * Comma-joined member names built by loadImg and stored by saveInlocalDb; it stays null until
	 * the first successful member load.
	 */
	private String names;
	private String chat_grp_id;
	private ArrayList<UserModel> list;
	private boolean isHasSaved;
	private Handler hander = new Handler() {// 适配器通知时 (arg1 == 1) 重新加载群成员
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				initData();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_quninfo_layout);
		mContext = this;
		checkNet(mContext, findViewById(R.id.layout_head_tips));
		qunName = getIntent().getStringExtra("qunName");
		chat_grp_id = getIntent().getStringExtra("chat_grp_id");

		
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		topTitle.setText(qunName);
		
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(this);
		
		topRight = (Button) findViewById(R.id.ceyuim_top_right);
		topRight.setText("编辑");
		topRight.setVisibility(View.VISIBLE);
		topRight.setOnClickListener(this);

		mGpNameTextView = (TextView) findViewById(R.id.tv_quninfo_group_name);
		mGpNameTextView.setText(qunName);
		layoutQunInfoMore = (LinearLayout) findViewById(R.id.layout_qun_info_more);
		btnQunInfoEditor = (Button) findViewById(R.id.btn_quninfo_editor);
		btnQunInfoCancel = (Button) findViewById(R.id.btn_quninfo_cancel);
		btnQunInfoEditor.setOnClickListener(this);
		btnQunInfoCancel.setOnClickListener(this);

		// Only changes the save button's label; the row is looked up by group id together with the
		// current user id.
		isHasSaved = IMDBAdapter.createDBAdapter(mContext).queryGrpById(
				chat_grp_id, IMSharedUtil.getUserId(mContext));
		qunSaveBook = (Button) findViewById(R.id.qun_save_book);  
		if (isHasSaved) {
			qunSaveBook.setText("已存到通讯录");
		}
		qunSaveBook.setOnClickListener(this);
		qun_tui = (Button) findViewById(R.id.qun_tui);
		qun_tui.setOnClickListener(this);
		qunList = (MyGridView) findViewById(R.id.qun_list);

		initData();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// onStart also runs when returning from QunEditActivity, so the title is re-read from the
		// local database here, which picks up a rename; a null or empty id skips the lookup.
		if (null != chat_grp_id && !"".equals(chat_grp_id)) {
			ChatModel model = IMDBAdapter.createDBAdapter(mContext).queryGrp(
					chat_grp_id, IMSharedUtil.getUserId(mContext));
			topTitle.setText(model.getTitle());
			mGpNameTextView.setText(model.getTitle() );
		}
		super.onStart();
	}

	private void initData() {
		// The loading overlay goes up before the request and is cleared on the UI thread once the
		// response arrives.
		setLoadingShow(true, true, null, null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {

				// Runs on the data task manager's thread, so all view work below is posted back
				// with runOnUiThread.
				final String json = IMNetUtil.grp_info(mContext,
						IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), chat_grp_id, null);
				final UserListBean base = IMParserJson.userList(json);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						setLoadingShow(false, false, null, null);
						// errcode 0 means success. A missing user list shows the data_null
						// message, and a null bean or nonzero errcode shows connect_error with a
						// tap that retries initData.
						if (base != null && base.getErrcode() == 0) {
							if (base.getUser() == null) {
								setLoadingShow(true, false,
										IMToolsUtil.data_null, null);
							} else {
								list = base.getUser();
								// The adapter gets the handler so it can request a reload, and the
								// manager flag from the response.
								adapter = new QunInfoAdapter(QunInfoActivity.this, list, chat_grp_id,
										hander,base.getIs_manager());
								qunList.setAdapter(adapter);

								loadImg();

							}
						} else {
							setLoadingShow(true, false,
									IMToolsUtil.connect_error,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											initData();
										}

									});
						}
					}
				});
			}
		});

	}

	private void loadImg() {
		// Reset on every load so repeated loads do not append; members A, B and C give "A,B,C".
		names = "";
		for (int i = 0; i < list.size(); i++) {
			final UserModel model = list.get(i);
			
			if (names.length() > 0) {
				
				names += "," + model.getU_name() ;
			}else{
			 names += model.getU_name() ;
			}
			
			// One image task per member; model is final so each task updates its own member.
			ITask task = new ITask() {

				@Override
				public void onTaskNumChanged(int taskNum) {
				}

				@Override
				public void execute() {
				
					String path = model.getAvatar();

					// A null avatar or a path that yields no bitmap marks the member as having no
					// picture; an empty path never reaches the fetch.
					if (path == null) {
						model.setHasPic(false);
					} else {
						Bitmap bitmap = null;
						try {
							if (path != null && path.length() > 0) {
								// The URL is a fixed host prefix plus the avatar path, and the
								// cache key is the 32-character MD5 of that full URL.
								bitmap = ImageManager.instantiate(
										IMToolsUtil.localDataPath).getBitmap(
										"http://203.0.113.1:82" + path,
										IMMD5Util.md5To32("http://203.0.113.1:82"
												+ path), 100f);
							}
							if (bitmap != null) {
								// hasPic is set true on the UI thread together with
								// notifyDataSetChanged so the grid redraws with the picture; the
								// false branch sets it on the worker thread with no refresh.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										model.setHasPic(true);
										adapter.notifyDataSetChanged();
									}
								});
							} else {
								model.setHasPic(false);
							}
						} catch (Exception e) {
						}
					}
				}
			};
			TaskManagerFactory.createImageTaskManager().addTask(task);
		}
	}
	
	/**
	 * Sends the leave request in the background; only on errcode 0 are the local records removed
	 * and the screen finished, and any other result only shows a failure toast.
	 */
	private void qunTui(){
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {

				final String json = IMNetUtil.grp_leave(mContext,
						IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), chat_grp_id, null);
				final BaseBean base = IMParserJson.base(json);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (base != null && base.getErrcode() == 0) {
							// The group's messages and then the group row are deleted for the
							// current user before reSetData is called.
							IMDBAdapter.createDBAdapter(mContext)
									.deleteTalkByGrp(chat_grp_id,
											IMSharedUtil.getUserId(mContext));
							IMDBAdapter.createDBAdapter(mContext).deleteGrpById(chat_grp_id,IMSharedUtil.getUserId(mContext));
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									try {
										Thread.sleep(800);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
							Toast.makeText(mContext, "退出成功",
									Toast.LENGTH_SHORT).show();
							ChatActivity.isNeedFinish = true;
							Manager.getInstance().getmCallBack().reSetData();
							finish(); 
							
						} else {
							Toast.makeText(mContext, "退出失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}
	
	/**
	 * include_ids comes from the picker result; on success the member list is reloaded so new
	 * members appear.
	 */
	private void qunAdd(final String grp_id,final String  include_ids){
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {

				final String json = IMNetUtil.grp_add(mContext,
						IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), grp_id, include_ids, null);
				final BaseBean base = IMParserJson.base(json);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (base != null && base.getErrcode() == 0) {
							Toast.makeText(mContext, "拉好友成功",
									Toast.LENGTH_SHORT).show();
							initData();
						} else {
							Toast.makeText(mContext, "拉好友失败",
									Toast.LENGTH_SHORT).show();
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
			finish();
			break;
		// Started without a request code; a rename done there is picked up by onStart.
		case R.id.ceyuim_top_right:// 修改按钮
			Intent intent = new Intent();
			intent.setClass(mContext, QunEditActivity.class);
			intent.putExtra("qunName", qunName);
			intent.putExtra("chat_grp_id", chat_grp_id);
			startActivity(intent);
			break;
		case R.id.qun_save_book:// 保存到通信录
			saveInlocalDb();
			break;
		case R.id.qun_tui:// 退出群组
			qunTui();
			break;
		// Both the editor and cancel buttons only hide the more panel.
		case R.id.btn_quninfo_editor://点击群组名称修改
			
			layoutQunInfoMore.setVisibility(View.GONE);
			break;
		case R.id.btn_quninfo_cancel:
			
			layoutQunInfoMore.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Writes the group id, name, comma-joined member names, an empty field and the user id, then
	 * updates the label directly without re-querying isHasSaved.
	 */
	private void saveInlocalDb() {// 保存到本地数据库
		IMDBAdapter.createDBAdapter(mContext).addUpdateGrp(chat_grp_id,
				qunName, names, "", IMSharedUtil.getUserId(mContext));
		Toast.makeText(mContext, "保存群组成功", Toast.LENGTH_SHORT).show();
		qunSaveBook.setText("已存到通讯录");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 210 carries the selected ids in the "ids" extra, which are passed on to
		// qunAdd.
		if (resultCode == 210) {
			String ids = data.getStringExtra("ids");
			qunAdd(chat_grp_id, ids);
		}


	}

}
