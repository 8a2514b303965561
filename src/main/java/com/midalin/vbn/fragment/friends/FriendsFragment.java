/*
 * Shows the friends screen: a badge with the count of pending friend requests, the groups stored
 * in the local database and the friend list. The friend list is shown from cached JSON and then
 * refreshed from the server. Each load runs as a task on the data task manager and hands its
 * result to the UI thread through runOnUiThread. There it updates shared fields such as
 * friendList, groupIds and frnum, and ends the pull-to-refresh animation while isRefresh is set.
 * friendList and mMessageItems are kept index-aligned, because a row position is used to index
 * both when opening a chat or deleting a friend.
 */
package com.midalin.vbn.fragment.friends;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.activity.friends.FriendChooseActivity;
import com.midalin.vbn.activity.friends.FriendRequestActivity;
import com.midalin.vbn.activity.friends.FriendSearchResultActivity;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.activity.message.QunInfoActivity;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.widget.SlideDeleteListView;
import com.midalin.vbn.widget.SlideView;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.FriendListBean;
import com.ceyuim.bean.UserListBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.model.FriendModel;
import com.ceyuim.model.GlobalDataManager;
import com.ceyuim.model.GroupModel;
import com.ceyuim.model.UserModel;
import com.ceyuim.ui.MyListView;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.ceyuim.util.Manager;
import com.ceyuim.util.Manager.GetSetData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment implements OnClickListener,
		OnItemClickListener, SlideView.OnSlideListener,
		OnRefreshListener2<ScrollView> {
	@ViewInject(R.id.lv_friend_group)
	MyListView lvFriendGroup;
	@ViewInject(R.id.lv_friend_list)
	SlideDeleteListView lvFriends;

	@ViewInject(R.id.layout_apply)
	RelativeLayout layoutApply;
	@ViewInject(R.id.contactitem_chooice)
	TextView tvNewFriendTips;

	/**
	 * Rows shown by the friend list, rebuilt from friendList and kept in the same order, so
	 * position i in one is position i in the other.
	 */
	private List<MessageItem> mMessageItems = new ArrayList<MessageItem>();
	private FriendListAdapter friendAdapter;
	private LinearLayout layoutMygroup;

	@ViewInject(R.id.edt_search_text)
	EditText edtSearchFriend;
	@ViewInject(R.id.btn_search_button)
	TextView btnSearchFriend;

	@ViewInject(R.id.tv_friend_group)
	TextView tvMyGroup;
	@ViewInject(R.id.tv_friend_list)
	TextView tvMyFriends;
	/**
	 * Requests from the last successful getNewFriendFromNet; frnum holds their count.
	 */
	private ArrayList<FriendModel> newFriendList;

	protected ArrayList<GroupModel> groupIds;
	private Intent intent;

	private Context mContext;
	private View mV;
	/**
	 * Set to true after each delete request, whether it succeeded or not.
	 */
	private boolean isdeleted;

	private ArrayList<UserModel> searchList;
	private ArrayList<FriendModel> friendList;

	/**
	 * Set by each loader before it starts. Whichever loader reaches the UI thread first while it
	 * is set calls onRefreshComplete.
	 */
	public boolean isRefresh = false;
	@ViewInject(R.id.fg_friend_scrollview)
	PullToRefreshScrollView mScrollview;
	/**
	 * Pending request count; layout_apply opens the request screen only when this is above zero.
	 */
	private int frnum;

	/**
	 * Handles three kinds of message. what 1 rebuilds the rows from friendList and sizes the list;
	 * onResume and getFriendFromNet send it after friendList has been assigned. arg1 2, sent by a
	 * friend's avatar click with the friend's u_id in obj, opens PersonDetailActivity. what 3
	 * reports a failed delete.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				mMessageItems.clear();
				for (int i = 0; i < friendList.size(); i++) {
					MessageItem item = new MessageItem();
					item.headurl = friendList.get(i).getAvatar();
					item.name = friendList.get(i).getU_name();
					item.u_id = friendList.get(i).getU_id();
					mMessageItems.add(item);
				}
				friendAdapter = new FriendListAdapter(mMessageItems, mContext,
						FriendsFragment.this, mHandler);
				lvFriends.setAdapter(friendAdapter);
				// The list sits inside a ScrollView, so it must be given its full height or it
				// shows only part of its rows.
				setListViewHeight(lvFriends);

			}
			// Checks arg1, not what. An avatar click builds a plain Message, so its what stays 0
			// and this is the only branch it enters.
			if (msg.arg1 == 2) {
				String u_id = (String) msg.obj;
				Intent intent = new Intent(getActivity(),
						PersonDetailActivity.class);
				intent.putExtra("position", u_id);
				startActivity(intent);
			}
			if (msg.what == 3) {
				Toast.makeText(mContext, "删除失败!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and reused across onCreateView calls. On reuse it is first
		// detached from its old parent, if it still has one, because a view with a parent cannot
		// be added to a second one.
		if (mV == null) {
			mV = inflater.inflate(R.layout.fg_friendlist, null);
		} else if (mV.getParent() != null) {
			((ViewGroup) mV.getParent()).removeView(mV);
		}
		return mV;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initView and addListener, which dereference the injected
		// views.
		ViewUtils.inject(this, mV);
		mV.setOnTouchListener(this);
		setHeaderIm(mV, "", R.drawable.icon_friends_head, "好友", "| 新建组");
		initCircleHeader();

		initView();
		addListener();
		initData();

		// Registers a callback on the Manager singleton so other code can call reSetData to reload
		// all data here; a later registration on the same singleton may replace this one.
		Manager.getInstance().setGetSetData(new GetSetData() {
			
			@Override
			public void reSetData() {
				initData();
				
			}
		});
	}

	/**
	 * Loads the saved avatar URL into the header image with round options, and replaces the left
	 * tab text with that image. A tap on it opens the left menu, which needs the host to be a
	 * SlidingActivity.
	 */
	private void initCircleHeader() {

		com.ceyuim.util.ImageLoaderHelper
				.getImageLoader(getActivity(), null)
				.displayImage(
						ImageLoaderHelper.addHttpUrl(SharePreferenceUtil
								.getU_avatar(getActivity())),
						mIvImg,
						ImageLoaderHelper
								.getRoundImageOptions(
										R.drawable.icon_header,
										100));
		L.d(TAG, "initCircleHeader" + SharePreferenceUtil.getU_avatar(getActivity()));
		mTvTabLeft.setVisibility(View.GONE);
		mIvImg.setVisibility(View.VISIBLE);
		mIvImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((SlidingActivity) getActivity()).showLeft();
			}
		});
	}

	private void addListener() {
		mScrollview.setOnRefreshListener(this);
		layoutApply.setOnClickListener(this);
		tvMyGroup.setOnClickListener(this);
		tvMyFriends.setOnClickListener(this);
		btnSearchFriend.setOnClickListener(this);
		// Opens a chat only for a plain tap. The row must not report a move click, its close()
		// must return true and its scroll must be 0, and the last row slid open must also be
		// closed or absent. A tap while any row is open therefore does not start a chat. The
		// position indexes friendList directly, which relies on it matching mMessageItems.
		lvFriends.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SlideView slideView = mMessageItems.get(position).slideView;
				if (slideView.ismIsMoveClick() == false) {
					if (slideView.close()) {
						if (slideView.getScrollX() == 0) { // 关闭时

							if (mLastSlideViewWithStatusOn == null
									|| mLastSlideViewWithStatusOn.getScrollX() == 0) { // 若都是关闭状态打开activity
								Intent intent = new Intent(mContext,
										ChatActivity.class);
								intent.putExtra("f_uid", friendList.get(position)
										.getU_id());
								intent.putExtra("u_name",
										friendList.get(position).getU_name());
								intent.putExtra("title",
										friendList.get(position).getU_name());
								intent.putExtra("avatar",
										friendList.get(position).getAvatar());
								startActivity(intent);
							}
						}
					}
				}

			}
		});

		// Tapping a group row looks the group up in the local database by its id and the current
		// user id, then opens its chat; startChat ignores a null result.
		lvFriendGroup.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (groupIds != null && groupIds.size() > 0) {
					IMDBAdapter dbAdapter = IMDBAdapter
							.createDBAdapter(mContext);
					ChatModel model = dbAdapter.queryGrp(
							groupIds.get(position).getId(),
							SharePreferenceUtil.getU_id(getActivity()));
					startChat(model);
				}
			}
		});

	}

	/**
	 * Request code for the group-creation screen started from rightOnClick.
	 */
	private static final int NEW_GOURP = 501;

	private void initView() {
		// The request badge stays hidden until getNewFriendFromNet reports a count above zero.
		tvNewFriendTips.setVisibility(View.GONE);
		// Only pull-down refresh is enabled, so onPullUpToRefresh is not triggered.
		mScrollview.setMode(Mode.PULL_FROM_START);
		mScrollview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示

		mScrollview.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"放开刷新...");// 下来达到一定距离时，显示的提示

		mScrollview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");// 刷新时

	}

	/**
	 * Starts four independent loads: requests, groups, cached friends and server friends. Because
	 * each finishes on its own thread, their UI updates can arrive in any order. The cached list
	 * is read only when friendList is already non-null, which is not the case on the first call.
	 */
	private void initData() {

		getNewFriendFromNet();
		getGroupsFromLocal();
		if (friendList != null) {
			getFriendFromLocal();
			Log.i(TAG, "getFriendFromLocal....");
		}
		getFriendFromNet();

	}

	@Override
	public void onClick(View v) {
		// layout_apply opens the request screen. The two section titles each toggle their list and
		// arrow. The search button starts a server search with the trimmed text.
		int id = v.getId();
		if (id == R.id.layout_apply) {
			if (frnum > 0) {
				intent = new Intent();
				intent.setClass(mContext, FriendRequestActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(mContext, "没有好友申请", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.tv_friend_group) {
			// isMyGroup true means the group list is expanded. Tapping collapses it and shows the
			// down arrow; tapping again expands it and shows the up arrow.
			if (isMyGroup) {
				Drawable img_on = getResources().getDrawable(
						R.drawable.icon_friends_arrow_down);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first, or the arrow would not appear.
				img_on.setBounds(0, 0, img_on.getMinimumWidth(),
						img_on.getMinimumHeight());
				tvMyGroup.setCompoundDrawables(null, null, img_on, null);
				isMyGroup = false;
				lvFriendGroup.setVisibility(View.GONE);
			} else {
				Drawable img_on = getResources().getDrawable(
						R.drawable.icon_friends_arrow_up);
				img_on.setBounds(0, 0, img_on.getMinimumWidth(),
						img_on.getMinimumHeight());
				tvMyGroup.setCompoundDrawables(null, null, img_on, null);
				isMyGroup = true;
				lvFriendGroup.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.tv_friend_list) {
			// Same toggle as the group section, applied to the friend list with isMyFriends.
			if (isMyFriends) {
				Drawable img_on = getResources().getDrawable(
						R.drawable.icon_friends_arrow_down);
				img_on.setBounds(0, 0, img_on.getMinimumWidth(),
						img_on.getMinimumHeight());
				tvMyFriends.setCompoundDrawables(null, null, img_on, null);
				isMyFriends = false;
				lvFriends.setVisibility(View.GONE);
			} else {
				Drawable img_on = getResources().getDrawable(
						R.drawable.icon_friends_arrow_up);
				img_on.setBounds(0, 0, img_on.getMinimumWidth(),
						img_on.getMinimumHeight());
				tvMyFriends.setCompoundDrawables(null, null, img_on, null);
				isMyFriends = true;
				lvFriends.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.btn_search_button) {
			String strSearch = edtSearchFriend.getText().toString().trim();
			// Whitespace-only input is trimmed to empty and rejected with a toast, so no request
			// is sent.
			if (TextUtils.isEmpty(strSearch)) {
				Toast.makeText(mContext, "请输入查询条件", Toast.LENGTH_SHORT).show();
			} else {
				searchFriendFromNet(strSearch);
			}
		}
	}

	/**
	 * Both sections start expanded, matching the first tap, which collapses them.
	 */
	private boolean isMyGroup = true;
	private boolean isMyFriends = true;

	/**
	 * Always refreshes the request count and groups. The friend rows are rebuilt from memory when
	 * friendList is already loaded, and fetched from the server otherwise.
	 */
	@Override
	public void onResume() {
		getNewFriendFromNet();
		if (friendList != null) {

			mHandler.sendEmptyMessage(1);

		} else {
			getFriendFromNet();
		}
		getGroupsFromLocal();
		super.onResume();
	}

	/**
	 * The row most recently slid fully open. A tap opens a chat only when this is null or scrolled
	 * back to 0.
	 */
	private SlideView mLastSlideViewWithStatusOn;

	/**
	 * Called by a row's SlideView. When a different row slides, the previously open one is shrunk
	 * first, so at most one row stays open. A status of 2 records the new row as the open one.
	 */
	@Override
	public void onSlide(View view, int status) {
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// 2: slid fully open
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	/**
	 * Adapter for friend rows. Each row's content view is wrapped in a SlideView, which reveals a
	 * delete area, and this fragment is set as its slide listener.
	 */
	class FriendListAdapter extends BaseAdapter {

		private List<MessageItem> list;
		private LayoutInflater mInflater;
		private Context context;
		private FriendsFragment activity;
		private Handler mHandler;
		private ImageLoader imageLoader;

		public FriendListAdapter(List<MessageItem> list, Context context,
				FriendsFragment activity, Handler handler) {
			this.list = list;
			this.context = context;
			this.activity = activity;
			this.mHandler = handler;
			imageLoader = ImageLoaderHelper.getImageLoader(context);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A recycled row is always a SlideView built below, so the cast holds and its
			// ViewHolder comes from the tag.
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder = null;
			if (slideView == null) {

				View itemView = View.inflate(context,
						R.layout.ceyuim_friend_item, null);
				slideView = new SlideView(activity.getActivity());
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);

				slideView.setOnSlideListener(activity);
				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			MessageItem item = list.get(position);
			// The row's SlideView is stored on its item so the click listener can read its slide
			// state. shrink resets a recycled view that may still be slid open from its last row.
			item.slideView = slideView;
			item.slideView.shrink();
			final MessageItem model = list.get(position);
			Log.d("friend", "好友列表头像URL：" + model.headurl);
			imageLoader.displayImage(ImageLoaderHelper.addHttpUrl(model.headurl),
					holder.imgHead, ImageLoaderHelper
					.getRoundImageOptions(R.drawable.icon_header));
			holder.tvUserName.setText(model.name);
			// Avatar taps go through the fragment handler as arg1 2 with the friend's u_id, which
			// opens the person detail screen.
			holder.imgHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message message = new Message();
					message.arg1 = 2;
					message.obj = model.u_id;
					mHandler.sendMessage(message);
				}
			});

			// The rl_delete area asks for confirmation, then removes the friend at this row's
			// position.
			holder.rightHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mContext);
					builder.setTitle("   提示").setMessage("确定删此好友？")
							.setNegativeButton("取消", null);
					builder.setPositiveButton("删除",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							removeFriend(position);

						}
					});
					builder.show();

				}
			});
			return slideView;
		}

		/**
		 * Looks up the row views once per inflated row, so recycled rows skip findViewById.
		 */
		class ViewHolder {
			private ImageView imgHead;
			private TextView tvUserName;
			public ViewGroup rightHolder;
			private TextView tvQianMing;

			public ViewHolder(View view) {
				imgHead = (ImageView) view
						.findViewById(R.id.img_friend_list_item_head);
				tvUserName = (TextView) view
						.findViewById(R.id.tv_friend_list_item_userName);
				rightHolder = (ViewGroup) view.findViewById(R.id.rl_delete);
				tvQianMing = (TextView) view
						.findViewById(R.id.tv_friend_list_item_userName);
			}
		}

	}

	/**
	 * Sends the delete to the server on a task thread while a progress dialog shows. On success it
	 * deletes the local talk record for that friend, then removes the row from mMessageItems and,
	 * when in range, from friendList, so later positions stay aligned. It then refreshes the list
	 * and its height. Any other reply sends what 3 to show a failure toast. posion is the position
	 * the row had when its view was bound.
	 */
	private void removeFriend(final int posion) {

		CommonUtils.startDialog(mContext, "删除中...", null);

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String jsonData = IMNetUtil.friend_remove(mContext,
						IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
						mMessageItems.get(posion).u_id, null);
				final BaseBean bean = IMParserJson.base(jsonData);
				// The dialog is stopped on the task thread before the fragment check, so it closes
				// even when the reply is dropped.
				CommonUtils.stopDialog();
				isdeleted = true;
				// The fragment may be detached when the reply comes, and then the reply is dropped.
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null && bean.getErrcode() == 0) {
							IMDBAdapter.createDBAdapter(activity)
							.deleteTalkById(
									"",
									mMessageItems.get(posion).u_id,
									IMSharedUtil.getUserId(activity));
							mMessageItems.remove(posion);
							// keep friendList aligned with the displayed items
							if (friendList != null && posion < friendList.size()) {
								friendList.remove(posion);
							}
							friendAdapter.notifyDataSetChanged();
							setListViewHeight(lvFriends);

						} else {
							mHandler.sendEmptyMessage(3);

						}
					}
				});

			}
		});

	}

	// 重新计算ListView的高度，解决 ScrollView 和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		// Measures every row to get the total height. Example: three rows of 100 px each with a 2
		// px divider give 300 + 2 × 2 = 304 px.
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * One friend row. slideView is null until the adapter binds the row, so reading it earlier
	 * fails.
	 */
	public class MessageItem {

		public String headurl;
		public String u_id;
		public String name;
		public String title;
		public SlideView slideView;

	}

	/**
	 * Same tap rule as the listener set on lvFriends in addListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SlideView slideView = mMessageItems.get(position).slideView;
		if (slideView.ismIsMoveClick() == false) {
			if (slideView.close()) {
				if (slideView.getScrollX() == 0) { // 关闭时

					if (mLastSlideViewWithStatusOn == null
							|| mLastSlideViewWithStatusOn.getScrollX() == 0) { // 若都是关闭状态打开activity
						Intent intent = new Intent(mContext, ChatActivity.class);
						intent.putExtra("f_uid", friendList.get(position)
								.getU_id());
						intent.putExtra("u_name", friendList.get(position)
								.getU_name());
						intent.putExtra("title", friendList.get(position)
								.getU_name());
						intent.putExtra("avatar", friendList.get(position)
								.getAvatar());
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Shows the friend list from the JSON that getFriendFromNet saved, without a network call. It
	 * ends the refresh and clears isRefresh. It replaces friendList only when the parse yields a
	 * friend list; otherwise it only logs.
	 */
	private void getFriendFromLocal() {
		isRefresh = true;
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				// 将本地好友列表显示

				String json = IMSharedUtil.getFriendsList(mContext);

				final FriendListBean bean = IMParserJson.friendList(json);

				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (isRefresh) {
							mScrollview.onRefreshComplete();
							isRefresh = false;
						}
						if (bean != null && bean.getFriend() != null) {
							friendList = bean.getFriend();
							fillFriendsData();

						} else {
							Log.e(TAG, "json解析为空");
						}
					}
				});

			}
		});

	}

	/**
	 * Rebuilds mMessageItems from friendList and sets a new adapter. When friendList is null or
	 * empty, the items are cleared and no new adapter is set. It does not resize the list, unlike
	 * the handler's what 1 path.
	 */
	private void fillFriendsData() {
		Log.d(TAG, "测试：填充好友数据");
		mMessageItems.clear();

		if (friendList != null && friendList.size() > 0) {
			for (FriendModel friend : friendList) {
				MessageItem item = new MessageItem();
				item.headurl = friend.getAvatar();
				item.name = friend.getU_name();
				item.u_id = friend.getU_id();
				mMessageItems.add(item);
			}
			friendAdapter = new FriendListAdapter(mMessageItems, mContext,
					this, mHandler);
			lvFriends.setAdapter(friendAdapter);

		}

	}

	/**
	 * Opens the chat screen with request code 200. A null model opens nothing.
	 */
	public void startChat(ChatModel model) {
		if (model != null) {
			Log.e("chatinfo", "u_name=" + model.getU_name() + "title="
					+ model.getTitle());
			Intent intent = new Intent();
			intent.setClass(mContext, ChatActivity.class);
			intent.putExtra("grp_chat_id", model.getChat_grp_id());
			intent.putExtra("f_uid", model.getU_id());
			intent.putExtra("u_name", model.getU_name());
			intent.putExtra("avatar", model.getAvatar());
			intent.putExtra("title", model.getTitle());
			intent.putExtra("unReadNum", model.getUnReadNum());
			startActivityForResult(intent, 200);
		}
	}

	/**
	 * Opens the group info screen using the group's title and id.
	 */
	public void startGroupInfoAct(GroupModel model) {

		intent = new Intent();
		intent.setClass(mContext, QunInfoActivity.class);
		intent.putExtra("qunName", model.getTitle());
		intent.putExtra("chat_grp_id", model.getId());
		startActivity(intent);
	}

	/**
	 * Adapter for group rows. They reuse the friend row layout with the default header image.
	 * Tapping the image opens group info; tapping elsewhere on the row reaches the chat listener
	 * set in addListener.
	 */
	class MyAdapter extends BaseAdapter {

		private ArrayList<GroupModel> groupIdslist;

		public MyAdapter(ArrayList<GroupModel> groupIdslist) {
			this.groupIdslist = groupIdslist;
		}

		@Override
		public int getCount() {
			return groupIdslist == null ? 0 : groupIdslist.size();
		}

		@Override
		public Object getItem(int position) {
			return groupIdslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class MyHoder {
			public ImageView imageViewHead;
			public TextView textViewName;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MyHoder holder;
			if (convertView == null) {
				holder = new MyHoder();
				convertView = View.inflate(mContext,
						R.layout.ceyuim_friend_item, null);
				holder.imageViewHead = (ImageView) convertView
						.findViewById(R.id.img_friend_list_item_head);
				holder.textViewName = (TextView) convertView
						.findViewById(R.id.tv_friend_list_item_userName);

				convertView.setTag(holder);
			} else {
				holder = (MyHoder) convertView.getTag();
			}

			holder.imageViewHead.setImageResource(R.drawable.icon_header);

			holder.textViewName.setText(groupIdslist.get(position).getTitle());
			holder.imageViewHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startGroupInfoAct(groupIdslist.get(position));

				}
			});

			return convertView;
		}

	}

	/**
	 * Reads the user's groups from the local database on a task thread and assigns groupIds there.
	 * On the UI thread a non-empty result always gets a new adapter. An empty or null result
	 * replaces the adapter only if one was set before, so stale groups are cleared, while a list
	 * that never had groups is left untouched.
	 */
	private void getGroupsFromLocal() {

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				IMDBAdapter dbAdapter = IMDBAdapter.createDBAdapter(mContext);
				groupIds = dbAdapter.queryGrpIdsByUid(SharePreferenceUtil
						.getU_id(getActivity()));
				Log.e("groupIds", "群组详情：" + groupIds);
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (groupIds != null && groupIds.size() > 0) {
								group = new MyAdapter(groupIds);
								lvFriendGroup.setAdapter(group);
							} else {
								if (group != null) {
									group = new MyAdapter(groupIds);
									lvFriendGroup.setAdapter(group);
								}
							}

						}
					});
				}
			}
		});
	}

	private MyAdapter group;

	private void getGroupFromNet(String groupId) {

	}

	/**
	 * Fetches pending friend requests and updates frnum and the badge. errcode is compared as the
	 * string "0" here. On failure the badge is hidden but frnum keeps its last value. It ends the
	 * refresh animation without clearing isRefresh, so a later loader can end it too.
	 */
	private void getNewFriendFromNet() {
		isRefresh = true;
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {

				String fr_json = IMNetUtil.friend_request_list(mContext, "1",
						SharePreferenceUtil.getU_id(getActivity()), null);
				final FriendListBean frbean = IMParserJson
						.friendList(fr_json);
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (isRefresh) {
								mScrollview.onRefreshComplete();
							}
							if (frbean != null && frbean.getErrcode().equals("0")
									&& frbean.getFriend() != null) {
								frnum = frbean.getFriend().size();
								newFriendList = frbean.getFriend();
								Log.d("friend", "从服务端获取【" + frnum + "】+ "
										+ frbean.getFriend_num() + "个好友请求");
								if (frnum > 0) {
									tvNewFriendTips.setText(frnum + "");
									tvNewFriendTips.setVisibility(View.VISIBLE);
									layoutApply.setClickable(true);
								} else {
									tvNewFriendTips.setText("");
									tvNewFriendTips.setVisibility(View.GONE);
								}
							} else {
								tvNewFriendTips.setText("");
								tvNewFriendTips.setVisibility(View.GONE);
							}
						}
					});
					Log.d(TAG, "测试:好友申请");
				}
			}
		});
	}

	/**
	 * Fetches the friend list from the server. Any non-null reply is saved as the local cache
	 * before parsing is checked, so getFriendFromLocal reads the latest raw reply. On errcode "0"
	 * it sets friendList and publishes it to GlobalDataManager. The rows are rebuilt both through
	 * the handler and by fillFriendsData. Any other reply shows a toast and keeps the old list.
	 */
	private void getFriendFromNet() {
		isRefresh = true;
		Log.i(TAG, "getFriendFromNET....");
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String json = IMNetUtil.friend_li(mContext, "1",
						SharePreferenceUtil.getU_id(getActivity()), null);

				final FriendListBean bean = IMParserJson.friendList(json);
				Log.i("jsonData", "好友列表：" + json);

				// A null reply skips the UI update entirely, so the refresh animation is not ended
				// from here.
				if (json != null) {
					IMSharedUtil.setFriendsList(mContext, json);
					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (isRefresh) {
									mScrollview.onRefreshComplete();
									isRefresh = false;
								}
								if (bean != null
										&& bean.getErrcode().equals("0")) {

									friendList = bean.getFriend();
									mHandler.sendEmptyMessage(1);
									GlobalDataManager.getInstance(mContext)
									.setFriendList(friendList);
									fillFriendsData();

								} else {
									Toast.makeText(mContext, "获取最新好友列表失败",
											Toast.LENGTH_SHORT).show();
								}

							}
						});

					}
				}
			}
		});

	}

	/**
	 * Searches users on the server for the given text. An empty result or a failed reply shows a
	 * toast. Otherwise the soft keyboard is hidden and the results go to
	 * FriendSearchResultActivity as the "resList" extra. Because ArrayList is Serializable,
	 * putExtra takes the Serializable overload, which needs UserModel to be serializable.
	 */
	private void searchFriendFromNet(final String text) {

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String jsonData = IMNetUtil.chat_search(mContext, "1",
						SharePreferenceUtil.getU_id(mContext), text, null);
				Log.e("jsonData", "查找好友：" + jsonData);
				final UserListBean bean = IMParserJson.userList(jsonData);

				// The fragment may be detached when the reply comes, and then the reply is dropped.
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null && bean.getErrcode() == 0) {
							// 解析成功
							searchList = bean.getUser();
							int i = searchList.size();
							Log.e("friend", "从服务端搜索【" + i + "】个好友");
							IMToolsUtil.hideSoftKeyboard(mContext,
									activity.getCurrentFocus());

							if (i == 0) {
								Toast.makeText(
										mContext,
										"按照关键词[" + text + "]没有搜索到适合的好友",
										Toast.LENGTH_LONG).show();
							} else {
								Intent intent = new Intent(mContext,
										FriendSearchResultActivity.class);
								// 发送搜索结果到下一个Activity
								intent.putExtra("resList", searchList);
								activity.startActivity(intent);
							}
						} else {
							Toast.makeText(mContext,
									"按照关键词[" + text + "]没有搜索到适合的好友",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
	}

	@Override
	protected void leftOnClick() {
		((SlidingActivity) getActivity()).showLeft();
	}

	/**
	 * Starts friend selection for a new group with choose set to false. It is started from the
	 * activity, so the result for NEW_GOURP is delivered to the activity's onActivityResult, not
	 * this fragment's.
	 */
	@Override
	protected void rightOnClick(View v) {
		super.rightOnClick(v);
		Intent intent = new Intent();
		intent.setClass(mContext, FriendChooseActivity.class);
		intent.putExtra("choose", false);
		getActivity().startActivityForResult(intent, NEW_GOURP);

	}

	/**
	 * Handles string events on the main thread. "update_avatar" reloads the header avatar, the
	 * same way initCircleHeader does. "update_friends" reloads all data through initData.
	 */
	@Override
	public void onEventMainThread(String objectEvent) {
		if ("update_avatar".equals(objectEvent)) {
			com.ceyuim.util.ImageLoaderHelper
					.getImageLoader(getActivity(), null)
					.displayImage(
							ImageLoaderHelper.addHttpUrl(SharePreferenceUtil
									.getU_avatar(getActivity())),
							mIvImg,
							ImageLoaderHelper
									.getRoundImageOptions(
											R.drawable.icon_header,
											100));
		} else if ("update_friends".equals(objectEvent)) {
			Log.d(TAG, "update_friends" + objectEvent);
			initData();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the default EventBus, so no event reaches this fragment after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Restarts every load. The refresh indicator is ended by whichever loader reaches the UI
		// thread first while isRefresh is set.
		initData();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}
}
