/*
 * Shows user search results as rows with a round avatar and a name. Clicking a row opens
 * UserInfoDetailsActivity for that user. Rows are reused through a tagged ViewHolder. The image,
 * the name and the click listener are all set again on every getView, so a reused row follows its
 * new user.
 */
package com.midalin.vbn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.friends.UserInfoDetailsActivity;
import com.ceyuim.model.UserModel;
import com.ceyuim.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 查找好友——查询结果列表：头像和昵称，点一行打开该用户的资料页。
 */
public class FriendSearchResultAdapter extends BaseAdapter {

	private ArrayList<UserModel> list;
	private Context mContext;
	/**
	 * Used to start the details screen, while mContext is used for inflating and image loading.
	 */
	private Activity mActivity;

	public FriendSearchResultAdapter(ArrayList<UserModel> list, Context mContext,
			Activity activity) {
		this.list = list;
		this.mContext = mContext;
		this.mActivity = activity;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ceyuim_friend_item, null);
			holder.imgHead = (ImageView) convertView
					.findViewById(R.id.img_friend_list_item_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_friend_list_item_userName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below keeps this row's user, not whichever user the view
		// shows later.
		final UserModel model = list.get(position);
		// The avatar value passes through addHttpUrl before loading, with round options that use
		// icon_friends_head.
		ImageLoaderHelper.getImageLoader(mContext, null).displayImage(
				ImageLoaderHelper.addHttpUrl(model.getAvatar()), holder.imgHead,
				ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_friends_head));
		holder.name.setText(model.getU_name());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, UserInfoDetailsActivity.class);
				// The user's id is passed under the key "u_id".
				intent.putExtra("u_id", model.getU_id());
				mActivity.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView imgHead;
		TextView name;
	}
}
