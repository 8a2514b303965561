/*
 * Shows online audition records as rows with an avatar, an actor name, a role title and a time, in
 * a layout chosen at construction. The public constructor uses the completed layout. The protected
 * constructor lets a subclass reuse the same binding with its own layout, which must contain the
 * same four view ids. Rows are reused through a tagged ViewHolder, and updateData swaps the list.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Finished online auditions of the director (toudi/tjlb): actor, role and time.
 */
public class DirectorCompletedAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<OnlineData> mList;
	private LayoutInflater mInflater;
	/**
	 * Fixed for the adapter's lifetime, so every reused row has the ids that the holder looked up.
	 */
	private final int mLayout;

	public DirectorCompletedAdapter(Context context, ArrayList<OnlineData> list) {
		this(context, list, R.layout.item_shixi_director_completed);
	}

	/** The same row of toudi/tjlb (actor, role, time) in another list's item layout. */
	protected DirectorCompletedAdapter(Context context, ArrayList<OnlineData> list, int layout) {
		this.mContext = context;
		this.mList = list;
		this.mLayout = layout;
		mInflater = LayoutInflater.from(context);
	}

	public void updateData(ArrayList<OnlineData> list) {
		this.mList = list;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayout, parent, false);
			holder = new ViewHolder();
			holder.img_user_header = (ImageView) convertView.findViewById(R.id.img_user_header);
			holder.tv_actor_name = (TextView) convertView.findViewById(R.id.tv_actor_name);
			holder.tv_actor_xuqiu = (TextView) convertView.findViewById(R.id.tv_actor_xuqiu);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OnlineData item = mList.get(position);
		// When info is null, the avatar and name are still reset, so a reused row does not show
		// the previous actor.
		if (item.getInfo() != null) {
			// A null or empty avatar link shows icon_header and loads nothing.
			if (TextUtils.isEmpty(item.getInfo().getTouxiang_lj())) {
				holder.img_user_header.setImageResource(R.drawable.icon_header);
			} else {
				ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getInfo().getTouxiang_lj()), holder.img_user_header);
			}
			holder.tv_actor_name.setText(TextUtil.CCDecodeBase64(item.getInfo().getXingming()));
		} else {
			holder.img_user_header.setImageResource(R.drawable.icon_header);
			holder.tv_actor_name.setText("");
		}
		// The role is the title of the zhaoyanyuan object. If that object is null, the text is
		// cleared rather than decoded.
		holder.tv_actor_xuqiu.setText(item.getZhaoyanyuan() == null ? "" : TextUtil.CCDecodeBase64(item.getZhaoyanyuan().getTitle()));
		// The time is shown as stored, with null becoming an empty string.
		holder.tv_time.setText(item.getZhuangtai_sj() == null ? "" : item.getZhuangtai_sj());
		return convertView;
	}

	static class ViewHolder {
		ImageView img_user_header;
		TextView tv_actor_name;
		TextView tv_actor_xuqiu;
		TextView tv_time;
	}
}
