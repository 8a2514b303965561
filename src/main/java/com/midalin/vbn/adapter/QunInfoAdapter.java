/*
 * Shows group chat members in a grid. The constructor adds action cells to the end of the given
 * list: "-1" (add member) always, and "-2" (delete-mode toggle) when manager is 1. The add cell
 * opens the friend chooser for result, and the toggle cell flips each member's isclick flag, which
 * shows that member's delete badge. Tapping a badge sends a delete request on a new thread and, on
 * success, posts a message to the caller's handler. The flag isclick and the list are shared by
 * all cells.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.activity.friends.FriendChooseActivity;
import com.midalin.vbn.activity.message.QunInfoActivity;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.model.UserModel;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.ImageLoaderHelper;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class QunInfoAdapter extends BaseAdapter {

	private QunInfoActivity mActivity;
	private ArrayList<UserModel> mList;
	private LayoutInflater inflater;
	/**
	 * Side of each square avatar in px: screen width / 6 - 30, so a 1080 px screen gives 180 - 30
	 * = 150.
	 */
	private int itenWidth;
	/**
	 * One field reused for whichever row getView is binding at the moment.
	 */
	private ViewHolder holder;
	private ImageLoader imageLoader;
	/**
	 * Delete-mode flag; it picks the icon for the "-2" cell.
	 */
	private boolean isclick;
	private Handler handler;
	private String chat_grp_id;
	private int is_manager;

	public QunInfoAdapter(QunInfoActivity activity, ArrayList<UserModel> list,
			String chat_grp_id, Handler hander, int manager) {

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.mList = list;
		this.mActivity = activity;
		this.chat_grp_id = chat_grp_id;
		this.is_manager = manager;
		this.handler = hander;
		// A null list becomes an empty one so the action cells can still be added.
		if (mList == null) {
			mList = new ArrayList<UserModel>();
		}

		// Action cells always come after the members, "-1" then "-2". A non-null list is the
		// caller's own object, so the caller sees these entries too.
		if (is_manager == 1) {
			UserModel model = new UserModel();
			model.setU_id("-1");
			UserModel model2 = new UserModel();
			model2.setU_id("-2");
			mList.add(model);
			mList.add(model2);
		} else {
			UserModel model = new UserModel();
			model.setU_id("-1");
			mList.add(model);
		}

		imageLoader = ImageLoader.getInstance();
		ImageLoaderHelper.getImageLoader(activity, imageLoader);

		int sWidth = IMMethods.getScreenWidth(mActivity);
		itenWidth = sWidth / 6 - 30;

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
			convertView = inflater.inflate(R.layout.ceyuim_quninfo_item, null);

			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.main_grid_icon);
			holder.textView = (TextView) convertView
					.findViewById(R.id.main_grid_name);

			holder.imageViewDelte = (ImageView) convertView
					.findViewById(R.id.imageview_jian_friend);

			// Forces the avatar to an itenWidth square before the tag is set.
			ViewGroup.LayoutParams layoutparams = holder.imageView
					.getLayoutParams();
			layoutparams.width = itenWidth;
			layoutparams.height = itenWidth;
			holder.imageView.setLayoutParams(layoutparams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final UserModel bean = mList.get(position);

		// The badge follows the per-member flag set by the "-2" cell.
		if (bean.isIsclick()) {
			holder.imageViewDelte.setVisibility(View.VISIBLE);
		} else {
			holder.imageViewDelte.setVisibility(View.GONE);
		}

		if ("-1".equals(bean.getU_id())) {
			holder.imageView.setBackgroundResource(R.drawable.btn_more_add);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mActivity, FriendChooseActivity.class);
					intent.putExtra("choose", true);
					intent.putExtra("resultCode", 210);
					intent.putExtra("isqun", true);
					// The list sent includes the sentinel action entries.
					intent.putExtra("user_list", mList);
					// Request code 210 also goes in as the resultCode extra; the activity handles
					// the result.
					mActivity.startActivityForResult(intent, 210);
				}
			});
			holder.textView.setVisibility(View.INVISIBLE);
		} else if ("-2".equals(bean.getU_id())) {
			if (isclick) {
				holder.imageView
						.setBackgroundResource(R.drawable.donnot_addsomebody);
			} else {
				holder.imageView.setBackgroundResource(R.drawable.btn_puls);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flipped before the loop so the next bind shows the matching "-2" icon.
					isclick = !isclick;
					// toggle delete marks on members before the two trailing action items, never on the current user
					for (int i = 0; i < mList.size() && i != mList.size() - 2; i++) {
						// With 3 members plus both action cells (size 5), indices 0 to 2 are
						// visited.
						if (mList.get(i).getU_id()
								.equals(IMSharedUtil.getUserId(mActivity))) {
							mList.get(i).setIsclick(false);
						} else {
							if (mList.get(i).isIsclick()) {
								mList.get(i).setIsclick(false);
							} else {
								mList.get(i).setIsclick(true);
							}
						}
					}
					notifyDataSetChanged();
				}
			});
			holder.textView.setVisibility(View.INVISIBLE);
		} else {

			imageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bean
					.getAvatar()), holder.imageView, ImageLoaderHelper
					.getRoundImageOptions(R.drawable.icon_header));

			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(bean.getU_name());

			holder.imageViewDelte.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The request runs on a new thread so the network call stays off the UI
					// thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							String deleGrp = IMNetUtil
									.deleGrp(mActivity, "1", IMSharedUtil
											.getUserId(mActivity), chat_grp_id,
											IMSharedUtil
													.getUserSessionId(mActivity),
											mList.get(position).getU_id());
							// A null response or an errcode other than 0 sends no message.
							if (deleGrp != null) {
								Gson gson = new Gson();
								BaseBean bean = gson.fromJson(deleGrp,
										BaseBean.class);
								if (bean != null && bean.getErrcode() == 0) {
									// arg1 = 1 marks a successful delete, and obj carries the
									// boxed position; removing the row is up to the handler's
									// owner.
									Message mse = new Message();
									mse.arg1 = 1;
									mse.obj = position;
									handler.sendMessage(mse);
								}
							}
						}
					}).start();
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,
							PersonDetailActivity.class);
					// The extra named "position" carries the member's user id, not a list index.
					intent.putExtra("position", bean.getU_id());
					mActivity.startActivity(intent);
				}
			});

		}

		return convertView;
	}

	/**
	 * Caches the avatar, name and delete badge of one grid cell.
	 */
	private class ViewHolder {
		ImageView imageView;
		TextView textView;
		ImageView imageViewDelte;
	}

}
