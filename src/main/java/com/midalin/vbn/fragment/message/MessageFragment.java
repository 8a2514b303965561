/*
 * Shows the list of most recent conversations, one row per chat, read from the local IM database
 * and drawn by the inner adapter. initData runs the query on a task-manager worker, then on the UI
 * thread copies the rows into mList and attaches a fresh adapter, or shows the empty-state text
 * when nothing comes back. The list is reloaded when a broadcast with the IM message action
 * arrives, when ChatActivity finishes with result code 200, and after a row is deleted. Each row
 * is wrapped in a SlideView whose listener is this fragment, which remembers the open row so that
 * item clicks open a chat only when no row is slid open.
 */
package com.midalin.vbn.fragment.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ShareSDKManager;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.ui.AutoListView;
import com.ceyuim.ui.FaceTextView;
import com.ceyuim.ui.SlideView;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements SlideView.OnSlideListener {

	private TextView noContent;
	/**
	 * Shared with every adapter built in initData, and the click handler reads each model's
	 * slideView from it, which getView fills in.
	 */
	public ArrayList<ChatModel> mList = new ArrayList<ChatModel>();
	private AutoListView activityListView;
	private ChatLastAdapter adapter;
	private BroadcastReceiver receiver;
	private IntentFilter filter;
	private View mV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls; a reused view must be detached from
		// its old parent, since adding a view that already has a parent throws
		// IllegalStateException.
		if (mV == null) {
			mV = inflater.inflate(R.layout.fg_msg, null);
		} else {
			ViewGroup parent = (ViewGroup) mV.getParent();
			if (null != parent) {
				parent.removeView(mV);
			}
		}
		return mV;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mV.setOnTouchListener(this);
		setHeaderIm(mV, R.drawable.icon_friends_head, "消息");
		initCircleHeader();
		
		noContent = (TextView) mV.findViewById(R.id.textView_noneview);
		noContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "测试分享", Toast.LENGTH_SHORT).show();
				ShareSDKManager.newInstance().initShareSDK(getActivity());
			}
		});

		activityListView = (AutoListView) mV.findViewById(R.id.chatlast_list_message);
		activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("chatinfo", "position=" + position);
				// The slideView is only set once getView has drawn this position, so the row must
				// have been bound first.
				final SlideView slideView = mList.get(position).slideView;
				// 判断是否不是在移动而且已经关闭了
				if (!slideView.ismIsMoveClick()) {
					boolean isClose = slideView.close();
					// The chat opens only when this row ends up closed at scroll offset zero and
					// the remembered open row is either absent or also back at zero, so a tap that
					// just closes a menu does not navigate.
					if (isClose && slideView.getScrollX() == 0) {
						if (mLastSlideViewWithStatusOn == null || mLastSlideViewWithStatusOn.getScrollX() == 0) {
							ChatModel model = mList.get(position);
							if (model != null) {
								Log.e("chatinfo", "-------u_name=" + model.getU_name() + "title=" + model.getTitle());
								Intent intent = new Intent();
								intent.setClass(getActivity(), ChatActivity.class);
								intent.putExtra("grp_chat_id", model.getChat_grp_id());
								intent.putExtra("f_uid", model.getU_id());
								intent.putExtra("u_name", model.getU_name());
								intent.putExtra("avatar", model.getAvatar());
								intent.putExtra("title", model.getTitle());
								intent.putExtra("unReadNum", model.getUnReadNum());
								// onActivityResult tests the result code, not this request code,
								// so the reload depends on ChatActivity setting result 200.
								startActivityForResult(intent, 200);
							}
						}
					}
				}
			}
		});

		filter = new IntentFilter(IMToolsUtil.message_action);
		// onViewCreated can run again on the cached view, so the old receiver is dropped first;
		// otherwise two receivers would each trigger a reload per broadcast.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Runs on the main thread; initData moves the database query off it.
				initData();
			}
		};
		getActivity().registerReceiver(receiver, filter);
		
		
		initData();
	}
	
	private void initCircleHeader() {
		// Loads the signed-in user's avatar as a round image into the header, falling back to the
		// friends icon.
		com.ceyuim.util.ImageLoaderHelper.getImageLoader(getActivity(), null).displayImage(
				ImageLoaderHelper.addHttpUrl(SharePreferenceUtil.getU_avatar(getActivity())), mIvImg, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_friends_head, 100));
		mTvTabLeft.setVisibility(View.GONE);
		mIvImg.setVisibility(View.VISIBLE);
		mIvImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SlidingActivity)getActivity()).showLeft();
				
			}
		});
	}

	/**
	 * Reloads the conversation list asynchronously; safe to call repeatedly, since each call
	 * replaces mList's contents and the adapter.
	 */
	private void initData() {
		// The activity is captured before the task runs; the UI block then checks getActivity() so
		// nothing is touched after the fragment detaches.
		final Activity activity = getActivity();
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNumber) {
			}

			@Override
			public void execute() {
				// The current user id is passed as both query arguments.
				final List<ChatModel> list = IMDBAdapter.createDBAdapter(activity).queryTalkLast(
						IMSharedUtil.getUserId(activity), IMSharedUtil.getUserId(activity));
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (getActivity() == null) {
							return;
						}
						Log.d(TAG, "list" + list.toString());
						if (list.size() > 0) {
							noContent.setVisibility(View.GONE);
							activityListView.setVisibility(View.VISIBLE);
							mList.clear();
							for (ChatModel cm : list) {
								mList.add(cm);
							}

							adapter = new ChatLastAdapter(MessageFragment.this, mList);
							activityListView.setAdapter(adapter);
						} else {
							noContent.setVisibility(View.VISIBLE);
							activityListView.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result of 200 triggers a reload, whatever the request code.
		if (resultCode == 200) {
			initData();
		}
	}

	ArrayList<ChatModel> getChatList() {
		return mList;
	}

	/**
	 * Binds ChatModel rows into SlideView-wrapped items and wires each row's delete button to a
	 * confirmation dialog.
	 */
	class ChatLastAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private ImageLoader mImageLoader;
		private ArrayList<ChatModel> mDatas;
		private ViewHolder holder;
		private MessageFragment mActivity;

		public ChatLastAdapter(MessageFragment activity, ArrayList<ChatModel> datas) {
			inflater = (LayoutInflater) activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mActivity = activity;
			mDatas = datas;
			initImageLoader();
		}

		private void initImageLoader() {
			mImageLoader = com.ceyuim.util.ImageLoaderHelper.getImageLoader(getActivity(), null);
		}

		public int getCount() {
			// A null data list is treated as empty.
			return null == mDatas ? 0 : mDatas.size();
		}

		public Object getItem(int position) {
			return mDatas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			public ImageView icon;
			public TextView name;
			public TextView time;
			public FaceTextView msg;
			public TextView new_num;
			public ViewGroup rightHolder;

			ViewHolder(View view) {
				icon = (ImageView) view.findViewById(R.id.chat_icon);
				name = (TextView) view.findViewById(R.id.chat_name);
				time = (TextView) view.findViewById(R.id.chat_time);
				msg = (FaceTextView) view.findViewById(R.id.chat_content);
				new_num = (TextView) view.findViewById(R.id.chat_num);
				rightHolder = (ViewGroup) view.findViewById(R.id.right_holder);
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled views are always SlideViews, because getView only ever returns one.
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder;
			if (slideView == null) {
				View itemView = View.inflate(mActivity.getActivity(), R.layout.ceyuim_chatlast_item, null);

				slideView = new SlideView(mActivity.getActivity());
				slideView.setContentView(itemView);

				// The holder searches the SlideView, which finds the inflated item views inside
				// it.
				holder = new ViewHolder(slideView);
				slideView.setOnSlideListener(mActivity);
				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			ChatModel item = mDatas.get(position);
			// Points the model at the row currently showing it and shrinks that row, since a
			// recycled view may still be slid open from an earlier position.
			item.setSlideView(slideView);
			item.getSlideView().shrink();

			final ChatModel model = mDatas.get(position);

			if (model.getTitle() != null) {
				holder.name.setText(model.getTitle());
			} else {
				holder.name.setText(model.getU_name());
			}

			String nType = "";
			// Preview priority is voice, then image, then text; a URL counts only when longer than
			// 7 characters. Text starting with "MapLocation#" shows the location label, and longer
			// text is cut to 8 characters, so "Hello world!" becomes "Hello wo...".
			if (model.getVoice_url() != null && model.getVoice_url().length() > 7) {
				nType = "[语音]";
			} else if (model.getImg_url() != null && model.getImg_url().length() > 7) {
				nType = "[图片]";
			} else

			if (model.getText().length() > 0)
				if (model.getText().startsWith("MapLocation#")) {
					nType = "[位置]";
				} else if (model.getText().length() > 8) {
					nType = model.getText().substring(0, 8) + "...";
				} else {
					nType = model.getText();
				}

			holder.msg.setText(nType);
			// The stored time is converted by str2stemp and then formatted by fmttoCN in mode 5.
			String currentTime = IMToolsUtil.str2stemp(model.getTime());
			holder.time.setText(IMToolsUtil.fmttoCN(currentTime, 5));
			// An empty or null group id marks a one-to-one chat, which shows the partner's avatar;
			// group rows keep the title and prefix the sender, giving "sender: [图片]".
			if (model.getChat_grp_id() == null || "".equals(model.getChat_grp_id())) {
				mImageLoader.displayImage(ImageLoaderHelper.addHttpUrl(model.getAvatar()), holder.icon,
						com.ceyuim.util.ImageLoaderHelper.getRoundImageOptions());
				holder.msg.setText(nType);
			} else {
				holder.name.setText(model.getTitle());
				L.e(TAG, "-------------title---------" + model.getTitle());
				holder.msg.setText(model.getU_name() + ": " + nType);
			}
			// The unread badge is hidden at zero so recycled rows do not keep an old count.
			if (model.getUnReadNum() > 0) {
				holder.new_num.setText(model.getUnReadNum() + "");
				holder.new_num.setVisibility(View.VISIBLE);
			} else {
				holder.new_num.setVisibility(View.GONE);
			}

			// The right-hand holder acts as the delete button; deletion happens only after the
			// dialog's positive button.
			holder.rightHolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("   提示").setIcon(R.drawable.ic_launcher).setMessage("确定删此消息？")
							.setNegativeButton("取消", null);
					builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row is deleted from the database first, then the list is
							// reloaded from it.
							IMDBAdapter.createDBAdapter(mActivity.getActivity()).deleteTalkById(model.getChat_grp_id(),
									model.getU_id(), IMSharedUtil.getUserId(getActivity()));
							initData();
						}
					});
					builder.show();
				}
			});
			return slideView;
		}

	}

	/**
	 * The item whose slide menu is currently open; when another item opens,
	 * this one is shrunk.
	 */
	private SlideView mLastSlideViewWithStatusOn;

	@Override
	public void onSlide(View view, int status) {
		// Any slide event from a different row shrinks the remembered one, so at most one menu
		// stays open; the reference is kept after it closes, which is why the click handler also
		// checks its scroll offset.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// status 2: slide menu opened
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onViewCreated; the receiver stays registered through
		// onDestroyView, so broadcasts still reload the list while the view is cached.
		getActivity().unregisterReceiver(receiver);
	}
	
	@Override
	protected void leftOnClick() {
		((SlidingActivity)getActivity()).showLeft();
	}
	
	
	@Override
	public void onEventMainThread(String objectEvent) {
		// Only the "update_avatar" event is handled; it reloads the header avatar the same way
		// initCircleHeader does.
		if("update_avatar".equals(objectEvent)){
			com.ceyuim.util.ImageLoaderHelper.getImageLoader(getActivity(), null).displayImage(
					ImageLoaderHelper.addHttpUrl(SharePreferenceUtil.getU_avatar(getActivity())), mIvImg, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_friends_head, 100));

		}
	}

}
