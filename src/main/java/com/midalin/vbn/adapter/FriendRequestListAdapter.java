/*
 * Shows incoming friend requests with avatar, name and the requester's remark, plus agree and
 * disagree buttons. A tap queues a task on the data task manager that sends friend_addreply and
 * parses the reply. The result is posted back through the Handler, which marks the model as
 * replied, redraws the list and posts "update_friends" on EventBus. Rows already replied to hide
 * the button area.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.ceyuim.bean.FansListBean;
import com.ceyuim.model.FriendModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FriendRequestListAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it is valid only for the row currently being bound.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;
	/**
	 * Bound to the looper of the thread that builds the adapter. View and toast updates from the
	 * task go through it.
	 */
	private Handler handler = new Handler();
	private Context mContext;
	/**
	 * Request rows. getCount treats null as empty.
	 */
	private ArrayList<FriendModel> mList;
	private ImageLoader imageLoader;

	private class ViewHolder {
		ImageView icon;
		TextView content;
		TextView tv_new_friend_remark ;
		TextView img_agree, img_disagree;
	}

	public FriendRequestListAdapter(Context context , ArrayList<FriendModel> list) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mList = list;
		imageLoader = ImageLoaderHelper.getImageLoader(context, null);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ceyuim_userlist_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.content = (TextView) convertView.findViewById(R.id.user_content);
			holder.tv_new_friend_remark = (TextView) convertView.findViewById(R.id.tv_new_friend_remark);
			holder.img_agree = (TextView) convertView.findViewById(R.id.img_user_newfriend_agree);
			// Both buttons are made visible once when the row is inflated. Per-row visibility is
			// then set on their parent container below.
			holder.img_agree.setVisibility(View.VISIBLE);
			holder.img_disagree = (TextView) convertView.findViewById(R.id.img_user_newfriend_disagree);
			holder.img_disagree.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final FriendModel model=mList.get(position);
		holder.content.setText(model.getU_name());
		holder.tv_new_friend_remark.setText("申请验证："+model.getRemark());
		imageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(model.getAvatar()), holder.icon, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_heart));
		// Rows already replied to hide the container holding the disagree button. The else branch
		// makes it visible again, because recycled rows may arrive hidden.
		if(model.isReply()){
			((View)holder.img_disagree.getParent()).setVisibility(View.GONE);
		}else{
			holder.img_disagree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "0" is sent as the is_agree value for disagree and "1" for agree.
					requestNet(model , "0");
				}
			});
			holder.img_agree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestNet(model ,"1");
				}
			});
			((View)holder.img_disagree.getParent()).setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * 网络请求
	 * @param model
	 * @param is_agree
	 */
	private void requestNet(final FriendModel  model ,final String  is_agree) {
		// execute only does the request and parsing. Every UI change is posted through handler.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask(){

			@Override
			public void onTaskNumChanged(int num) {
				
			}

			@Override
			public void execute() {
				String str = IMNetUtil.friend_addreply(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), model.getU_id(),is_agree, null);
				
				final FansListBean bean = IMParserJson.fansList(str);
				handler.post(new Runnable() {

					@Override
					public void run() {
						// errcode 0 means success. A reply that fails to parse (null bean) or
						// carries any other code shows the failure toast.
						if (bean != null && bean.getErrcode() == 0) {
							// Marking the model replied makes the next bind hide this row's
							// buttons.
							model.setReply(true);
							FriendRequestListAdapter.this.notifyDataSetChanged();
							// 重新获取数据库
							EventBus.getDefault().post("update_friends");
						}else{
							Toast.makeText(mContext, "同意失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			
		});
	}
}
