/*
 * Shows the signed-in user's friends as a checkable list, in one of two modes set by the "choose"
 * extra. In picking mode the bottom button returns the checked users to the caller; in
 * group-creation mode a name field and the top-right button create a chat group on the server.
 * initData fetches the friend list in a background task, stores each friend in the local database,
 * reads them all back into map, drops users already in the group when isqun is set, and builds the
 * adapter on the UI thread. Checked state lives on the FriendModel values in map, which the
 * adapter, the select-all box and both click handlers share.
 */
package com.midalin.vbn.activity.friends;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.cache.ImageManager;
import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.FriendChooseAdapter;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.ChatGrpInfoBean;
import com.ceyuim.bean.FriendListBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.FriendModel;
import com.ceyuim.model.UserModel;
import com.ceyuim.ui.SideBar;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMMD5Util;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

public class FriendChooseActivity extends BaseActivity implements OnClickListener {

	protected static final String TAG = "FriendChooseActivity";
	private android.view.View fTopView;
	private ListView lvContact;
	private FriendChooseAdapter adapter;
	private Button button;
	private boolean choose;
	private String[] mNicks;
	private boolean isqun;
	private EditText topInput;
	private int resultCode;
	private LayoutInflater inflater;
	/**
	 * Inflated gallery views keyed by u_id, kept in step with the checked entries by
	 * refreshGallery.
	 */
	private HashMap<String, View> bMap;
	private ImageView topLeft;
	private TextView topTitle;
	private Button topRight;
	/**
	 * Friends keyed by the same strings that fill mNicks; null until the first load finishes, so
	 * the handlers check it before use.
	 */
	public HashMap<String, FriendModel> map;
	private SideBar indexBar;
	private List<FriendModel> friendList = new ArrayList<>();
	private ArrayList<UserModel> qunUsers;

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_friend_choose_layout);

		mContext = this;
		checkNet(mContext, findViewById(R.id.layout_head_tips));
		
		// resultCode is handed back unchanged to setResult; user_list holds the current group
		// members to hide from the list when isqun is true.
		choose = getIntent().getBooleanExtra("choose", false);
		resultCode = getIntent().getIntExtra("resultCode", 0);
		isqun = getIntent().getBooleanExtra("isqun", false);
		qunUsers = (ArrayList<UserModel>) getIntent().getSerializableExtra("user_list");
		// 初始化
		inflater = getLayoutInflater();
		bMap = new HashMap<String, View>();
		// 标题赋值
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		
		//返回
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(this);
		// 右侧按钮
		topRight = (Button) findViewById(R.id.ceyuim_top_right);
		topRight.setVisibility(View.VISIBLE);
		topRight.setOnClickListener(this);
		
		if (choose) {
			if (isqun) {
				topTitle.setText("拉人进组");
			} else {
				topTitle.setText("选择好友");
			}
			
			String style = getIntent().getStringExtra("style");
			// The "@" style overrides either title set just above.
			if (style != null && style.equals("@")) {
				topTitle.setText("@我的好友");
			}

			topRight.setVisibility(View.GONE);

			this.findViewById(R.id.layout_friend_choose_all).setVisibility(
					View.GONE);
			this.findViewById(R.id.ckb_friend_choose_all).setVisibility(
					View.GONE);
			this.findViewById(R.id.layout_friend_choose_all).setVisibility(
					View.VISIBLE);
			CheckBox ckb_friend_choose_all = (CheckBox) this
					.findViewById(R.id.ckb_friend_choose_all);
			ckb_friend_choose_all.setVisibility(View.VISIBLE);
			ckb_friend_choose_all
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Before data has loaded, adapter or map is null and only the box's
							// own drawable changes; after loading, every model's checked flag
							// follows the box and the map is handed back to the adapter.
							if (adapter != null && map != null) {
								for (String key : map.keySet()) {
									map.get(key).setChecked(isChecked);
								}
								adapter.setResourse(map);
							}
							if (isChecked) {
								buttonView
										.setButtonDrawable(R.drawable.checkbox_y);
							} else {
								buttonView
										.setButtonDrawable(R.drawable.checkbox_n);
							}

						}
					});

		} else {
			topTitle.setText("新建组");
			this.findViewById(R.id.layout_friend_choose_all).setVisibility(
					View.GONE);
			this.findViewById(R.id.ckb_friend_choose_all).setVisibility(
					View.GONE);
		}

		lvContact = (ListView) findViewById(R.id.lvContact);

		fTopView = findViewById(R.id.friend_top_view);
		topInput = (EditText) findViewById(R.id.friend_top_input);

		button = (Button) findViewById(R.id.friend_bottom_create);
		button.setOnClickListener(this);

		// In group-creation mode choose is flipped to true so the adapter built later in initData
		// still shows checkboxes; the original false value only chose the title and layout.
		// adapter is still null on first creation, so the flag reaches it through the constructor
		// instead.
		if (!choose) {
			fTopView.setVisibility(View.VISIBLE);
			topTitle.setText("新建组");
			topRight.setText("| 完成");
			button.setVisibility(View.GONE);
			choose = true;
			if (adapter != null) {
				adapter.setChooice(choose);
			}
		}

		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initData() {

		// Only the UI callbacks posted from the task below close this dialog.
		CommonUtils.startDialog(mContext, "请稍后...", null);
		// The network call, database writes and query all run on the task manager's thread; views
		// are touched only inside runOnUiThread.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String result = IMNetUtil.friend_li(mContext,
						IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), null);
				FriendListBean bean = IMParserJson.friendList(result);

				// A null bean or any errcode other than the string "0" ends the task with the list
				// left empty.
				if (bean == null
						|| !bean.getErrcode().equals("0")) {
					// 服务器错误
					runOnUiThread(new Runnable() {
						public void run() {
							CommonUtils.stopDialog();
						}
					});
					return;
				}
				ArrayList<FriendModel> temp = bean
						.getFriend();
				// Each fetched friend is written to the local database under the current user id,
				// and the list shown is then read back from the database rather than taken from
				// the response.
				for (int i = 0; i < temp.size(); i++) {
					FriendModel frd = temp.get(i);
					IMDBAdapter
							.createDBAdapter(mContext)
							.addFriend(frd.getU_id(),
									frd.getU_name(),
									frd.getAvatar(),
									IMSharedUtil.getUserId(mContext));
				}

				// The database is queried only while map is empty; once it holds entries the task
				// returns here and posts nothing to the UI thread.
				if (map == null || map.size() == 0) {
					map = IMDBAdapter.createDBAdapter(mContext)
							.queryFriendAll(IMSharedUtil.getUserId(mContext));
				} else {
					return;
				}

				runOnUiThread(new Runnable() {
					public void run() {
						// 数据加载成功
						if (map != null && map.size() > 0) {
							// 去掉已在群组中的用户
							if (isqun && qunUsers != null && qunUsers.size() > 0) {
								// Each group member removes at most one entry whose u_id matches;
								// the break is needed because continuing the same entrySet
								// iteration after a HashMap removal throws
								// ConcurrentModificationException.
								for (int i = 0; i < qunUsers.size(); i++) {
									UserModel userModel = qunUsers.get(i);
									for (Entry<String, FriendModel> entry : map.entrySet()) {
										if (userModel != null && userModel.getU_id() != null && userModel.getU_id().equals(entry.getValue().getU_id())) {
											map.remove(entry.getKey());
											break;
										}
									}
								}
								
							}
							// 获取好友信息
							mNicks = new String[map.size()];
							// mNicks gets the keys in the map's iteration order, which HashMap
							// leaves unspecified; with three friends left after filtering, their
							// keys fill indexes 0, 1 and 2.
							int i = 0;
							for (Entry<String, FriendModel> entry : map
									.entrySet()) {
								mNicks[i] = entry.getKey();
								i++;
							}
							// The adapter receives the same map, so it and this activity share the
							// FriendModel objects and their checked flags.
							adapter = new FriendChooseAdapter(
									FriendChooseActivity.this, map, mNicks,
									choose);
							lvContact.setAdapter(adapter);
						}

						CommonUtils.stopDialog();
					}
				});

				return;
			}
		});
	}

	/**
	 * Queues one image task per friend; each loads the avatar through ImageManager with the MD5 of
	 * its full URL as cache key and size 50.0F. A bitmap sets hasImg and refreshes the adapter on
	 * the UI thread; a null result clears hasImg without a refresh, and exceptions are ignored.
	 */
	private void loadImg() {

		for (final Entry<String, FriendModel> entry : map.entrySet()) {
			ITask task = new ITask() {
				public void onTaskNumChanged(int taskNum) {

				}

				public void execute() {
					try {
						Bitmap bitmap = ImageManager
								.instantiate(IMToolsUtil.localDataPath)
								.getBitmap(
										ImageLoaderHelper.addHttpUrl(entry
												.getValue().getAvatar()),
										IMMD5Util.md5To32(ImageLoaderHelper
												.addHttpUrl(entry.getValue()
														.getAvatar())), 50.0F);
						if (bitmap != null) {
							runOnUiThread(new Runnable() {
								public void run() {
									entry.getValue().setHasImg(true);
									adapter.notifyDataSetChanged();
								}
							});
						} else {
							entry.getValue().setHasImg(false);
						}

					} catch (Exception ex) {

					}
				}
			};
			TaskManagerFactory.createImageTaskManager().addTask(task);
		}
	}

	/**
	 * Syncs bMap with the checked flags: a newly checked user gets a gallery_item view with a
	 * round avatar, keyed by u_id, and an unchecked user's view is dropped. Views already in bMap
	 * are reused, so each avatar is requested once while it stays checked; an exception is printed
	 * and ends the loop.
	 */
	public void refreshGallery() {

		try {
			for (Entry<String, FriendModel> entry : map.entrySet()) {
				if (entry.getValue().isChecked()) {
					if (bMap.get(entry.getValue().getU_id()) == null) {
						View view = inflater.inflate(R.layout.gallery_item,
								null);
						ImageView icon = (ImageView) view
								.findViewById(R.id.gallery_icon);
						com.ceyuim.util.ImageLoaderHelper
								.getImageLoader(mContext, null)
								.displayImage(
										ImageLoaderHelper.addHttpUrl(entry
												.getValue().getAvatar()),
										icon,
										com.ceyuim.util.ImageLoaderHelper
												.getRoundImageOptions(R.drawable.default_icon));
						bMap.put(entry.getValue().getU_id(), view);
					}
				} else {
					if (bMap.get(entry.getValue().getU_id()) != null) {
						bMap.remove(entry.getValue().getU_id());
					}

				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ceyuim_top_left) {
			finish();
		} else if(v.getId() == R.id.friend_bottom_create){
			
			// Builds a comma-joined u_id list of the checked friends in map order, e.g. checked
			// "a" and "b" give "a,b"; with none checked the string stays empty.
			String str = "";
			boolean first = false;
			if (map != null) {
				for (Entry<String, FriendModel> entry : map.entrySet()) {
					if (entry.getValue().isChecked()) {
						friendList.add(entry.getValue());
						if (!first) {
							first = true;
							str = entry.getValue().getU_id();
						} else {
							str += "," + entry.getValue().getU_id();
						}
					}
				}
			}
			
			Log.d(TAG, "friendList:"+friendList);
			Intent data = new Intent();
			data.putExtra("ids", str);
			// ArrayList is Serializable, so the cast lets the checked models travel as an Intent
			// extra.
			data.putExtra("friendList",(Serializable)friendList);
			// The caller receives the resultCode it passed in, not RESULT_OK.
			setResult(resultCode, data);
			FriendChooseActivity.this.finish();
		} else if(v.getId() == R.id.ceyuim_top_right){
			// Group creation needs a non-empty name and at least one checked friend; each missing
			// condition shows its own toast.
			final String title = String.valueOf(topInput.getText());
			if (title != null && !"".equals(title)) {

				int num = 0;
				String str = "";
				boolean first = false;
				if (map != null) {
					for (Entry<String, FriendModel> entry : map.entrySet()) {
						if (entry.getValue().isChecked()) {
							num++;
							if (!first) {
								first = true;
								str = entry.getValue().getU_id();
							} else {
								str += "," + entry.getValue().getU_id();
							}
						}
					}
				}

				if (num < 1) {
					Toast.makeText(mContext, "至少选择一个人", Toast.LENGTH_SHORT)
							.show();
				} else {
					// While the request runs, the name field and top-right button are hidden and
					// the adapter gets choose false; the failure callback below restores all
					// three.
					fTopView.setVisibility(View.GONE);
					topTitle.setText("新建群组");
					topRight.setVisibility(View.GONE);

					choose = false;
					if (adapter != null) {
						adapter.setChooice(choose);
					}

					// str is reassigned in the loop above, so a final copy is needed for the
					// anonymous task to capture it.
					final String include_ids = str;

					TaskManagerFactory.createDataTaskManager().addTask(
							new ITask() {
								@Override
								public void onTaskNumChanged(int taskNum) {
								}

								@Override
								public void execute() {
									String result = IMNetUtil
											.grp_newgrp(mContext,
													IMToolsUtil.app_id,
													IMSharedUtil.getUserId(mContext),
													title, include_ids, null);

									// 新建群组返回结果
									ChatGrpInfoBean bean = IMParserJson
											.chatGrpInfo(result);

									// Unlike the friend list response, this bean's errcode is
									// compared as a number.
									if (bean != null
											&& bean.getErrcode() == 0) {
										String grp_chat_id = bean
												.getChat_grp_id();
										
										Log.d(TAG, "gourp add id:"+grp_chat_id);
										//添加群组到数据库
										String name = "";
										String icon = "";
										boolean first = true;
										for (Entry<String, FriendModel> entry : map
												.entrySet()) {
											if (entry.getValue().isChecked()) {
												if (first) {
													name = entry.getValue().getU_name();
													first = false;
												} else {
													name += "," + entry.getValue().getU_name();
												}
											}
										}
										IMDBAdapter
												.createDBAdapter(mContext)
												.addUpdateGrp(
														grp_chat_id,
														title,
														name,
														icon,
														IMSharedUtil
																.getUserId(mContext));
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(mContext,
														"创建群组成功",
														Toast.LENGTH_SHORT)
														.show();
												// Posts the plain string "update_friends" on the
												// default EventBus before closing.
												EventBus.getDefault().post(
														"update_friends");
												FriendChooseActivity.this
														.finish();
											}
										});
										return;
									}
									
									//服务器错误
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mContext,
													"创建群组失败", Toast.LENGTH_SHORT)
													.show();
											fTopView.setVisibility(View.VISIBLE);
											topTitle.setText("新建组");
											topRight.setVisibility(View.VISIBLE);
											choose = true;
											if (adapter != null) {
												adapter.setChooice(choose);
											}
										}
									});
								}
							});
				}
			} else {
				Toast.makeText(mContext, "请输入群组名称", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
