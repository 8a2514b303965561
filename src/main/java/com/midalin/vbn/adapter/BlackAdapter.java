/*
 * Shows the user's circle blacklist as a grid of tiles and lets the user remove or add people.
 * getView binds each row: a blacklisted user shows avatar and name; the "-1" tile flips every
 * user's delete mark; the "-2" tile asks WeiboBlackActivity to pick friends, which come back
 * through add. Requests run on TaskManager worker tasks, and their results touch the list or
 * activity only inside mActivity.runOnUiThread. Tapping a marked user calls remove; add posts the
 * picked ids and then has the activity reload.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.friends.WeiboBlackActivity;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.model.FriendModel;
import com.ceyuim.model.BlackModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博管理——圈子黑名单（不让他看我）
 */
public class BlackAdapter extends BaseAdapter {
	/**
	 * Rows are the users on my blacklist plus two action tiles with u_id "-1" (toggle delete
	 * marks) and "-2" (pick friends to add). The toggle loop expects these two tiles to be the
	 * last entries.
	 */
	private ArrayList<BlackModel> list;
	private Context mContext;
	private WeiboBlackActivity mActivity;

	/**
	 * The adapter keeps and mutates the list it is given: toggling marks and remove change the
	 * caller's list too.
	 */
	public void setData(ArrayList<BlackModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public BlackAdapter(Context mContext, ArrayList<BlackModel> list,
			WeiboBlackActivity activity) {
		this.mContext = mContext;
		this.list = list;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be set before data arrives.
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
			convertView = View.inflate(mContext, R.layout.item_weibo_black,
					null);
			holder.imgHead = (ImageView) convertView
					.findViewById(R.id.img_head);
			holder.imgTips = (ImageView) convertView
					.findViewById(R.id.img_tips);
			holder.text = (TextView) convertView
					.findViewById(R.id.text_view_name);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BlackModel model = list.get(position);
		
		// imgTips is the delete mark; a user tile only reacts to a tap while it is marked.
		if (model.isChecked()) {
			holder.imgTips.setVisibility(View.VISIBLE);
		} else {
			holder.imgTips.setVisibility(View.GONE);
		}
		// Views are recycled, so each branch sets the name's visibility and its own click
		// listener, replacing whatever a previous row left on the view.
		if ("-1".equals(model.getU_id())) {
			holder.imgHead.setImageResource(R.drawable.icon_setting_black_delete);
			holder.text.setVisibility(View.GONE);
			holder.imgHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// toggle every entry before the two trailing action items
					for (int i = 0; i < list.size() && i != list.size() - 2; i++) {
						// With three users plus the two tiles (size 5), the loop stops when i
						// reaches 3, flipping indices 0 to 2 only.
						if (list.get(i).isChecked()) {
							list.get(i).setChecked(false);
						} else {
							list.get(i).setChecked(true);
						}
					}
					notifyDataSetChanged();
				}
			});
		} else if ("-2".equals(model.getU_id())) {
			holder.imgHead.setImageResource(R.drawable.icon_setting_black_add);
			holder.text.setVisibility(View.GONE);
			holder.imgHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.chooseFriend();
				}
			});
		} else {
			// The avatar URL goes through addHttpUrl and is drawn round, with default_icon while
			// loading or on failure.
			com.ceyuim.util.ImageLoaderHelper.getImageLoader(mContext, null).displayImage(
					ImageLoaderHelper.addHttpUrl(model.getAvatar()),
					holder.imgHead,
					com.ceyuim.util.ImageLoaderHelper.getRoundImageOptions(R.drawable.default_icon));
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(list.get(position).getU_name());
			holder.imgHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (model.isChecked()) {
						// 移出黑名单
						remove(model);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Only errcode 0 removes the user locally; a null bean, such as an unparsable answer, or any
	 * other code leaves the list unchanged and shows 删除失败.
	 */
	private void remove(final BlackModel model) {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				String jsonData = IMNetUtil.setting_black_cancel(mContext,
						"1", IMSharedUtil.getUserId(mContext), model.getU_id(),
						IMSharedUtil.getUserSessionId(mContext));

				final BaseBean bean = IMParserJson.base(jsonData);
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null && bean.getErrcode() == 0) {
							Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT)
									.show();

							// Removing from the shared list keeps the two action tiles at its end,
							// as the toggle loop expects.
							list.remove(model);
							notifyDataSetChanged();

						} else {
							Toast.makeText(mContext, "删除失败",
									Toast.LENGTH_SHORT).show();

						}
					}
				});

			}
		});
	}

	/**
	 * Sends every picked friend in one request. A null or empty list sends nothing.
	 */
	public void add(List<FriendModel> list) {
		if (list != null && list.size() > 0) {
			String ids = "";
			for (int i = 0; i < list.size(); i++) {
				ids = ids + "," + list.get(i).getU_id();
			}
			// Each id was prefixed with a comma, so dropping the first character gives the list:
			// ids 7 and 9 build ",7,9", sent as "7,9".
			final String black_ids = ids.substring(1);
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

				@Override
				public void onTaskNumChanged(int arg0) {
				}

				@Override
				public void execute() {
					String jsonData = IMNetUtil.setting_black(mContext, "1",
							IMSharedUtil.getUserId(mContext), black_ids,
							IMSharedUtil.getUserSessionId(mContext));

					final BaseBean bean = IMParserJson.base(jsonData);
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (bean != null && bean.getErrcode() == 0) {
								// On success the activity reloads the whole blacklist instead of
								// adding rows here; a failed request changes nothing and shows no
								// message.
								mActivity.initData();
							}
						}
					});

				}
			});
		}
	}

	private class ViewHolder {
		ImageView imgTips;
		ImageView imgHead;
		TextView text;
	}
}
