/*
 * Shows incoming friend requests in a list. initData puts up the loading view, fetches and parses
 * the request list in a background task, then on the UI thread fills the list. It shows the
 * empty-data state when the friend list is null, or a connection-error state whose click runs
 * initData again. A non-empty result also posts "update_friends" on the default EventBus.
 */
package com.midalin.vbn.activity.friends;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.FriendRequestListAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.FriendListBean;
import com.ceyuim.model.FriendModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/** 新的朋友 */
public class FriendRequestActivity extends BaseActivity implements OnClickListener {

	private ListView mListView;
	public ArrayList<FriendModel> mList;
	private FriendRequestListAdapter adapter;
	private ImageView topLeft;
	private TextView topTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_friend_request_layout);

		mContext = this;
		checkNet(mContext, findViewById(R.id.layout_head_tips));
		// 标题赋值
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		topTitle.setText("新的朋友");
		// 返回
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(this);

		mListView = (ListView) this.findViewById(R.id.request_list);
		initData();
	}

	private void initData() {
		// 显示Loading
		setLoadingShow(true, true, null, null);

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String result = IMNetUtil.friend_request_list(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), null);

				final FriendListBean bean = IMParserJson.friendList(result);

				runOnUiThread(new Runnable() {
					public void run() {
						// 隐藏Loading
						setLoadingShow(false, false, null, null);
						// The loading view is hidden first so each branch can show its own state;
						// only a non-null bean with errcode "0" counts as success, anything else
						// gets the retry state.
						if (bean != null
								&& bean.getErrcode().equals("0")) {
							if (bean.getFriend() == null) {
								setLoadingShow(true, false,
										IMToolsUtil.data_null, null);
							} else {
								mList = bean.getFriend();

								// The adapter is created only on the first successful load; later
								// loads just call notifyDataSetChanged.
								if (adapter == null) {
									adapter = new FriendRequestListAdapter(
											mContext, mList);
									mListView.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}

								if (mList.size() > 0) {
									EventBus.getDefault().post(
											"update_friends");
								}
							}
						} else {
							// 加载失败 显示点击重新加载模式
							setLoadingShow(true, false,
									IMToolsUtil.connect_error,
									new OnClickListener() {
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

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ceyuim_top_left)
			finish();
	}
}
