/*
 * Binds recommended videos (RecommendBean) to grid cells: cover, poster's avatar, decoded title
 * and two counts. setDataSourse swaps in a new list and calls notifyDataSetChanged so the grid
 * redraws. The counts are the sizes of the dianzan and dianbian lists, not stored numbers.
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
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Recommended 17show videos (17show/tjsplb): cover, title, poster and likes.
 */
public class RecommendAdapter extends BaseAdapter {
	private Context mContext;
	private List<RecommendBean> mList;
	private LayoutInflater mInflater;

	public RecommendAdapter(Context context, List<RecommendBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself, so changes the caller later makes to it appear on the next
	 * redraw.
	 */
	public void setDataSourse(List<RecommendBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero cells.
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
		// A cell is inflated and its five views looked up only when no recycled cell is offered.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_fragment_recommend_gv, parent, false);
			holder = new ViewHolder();
			holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
			holder.img_vidio_title = (ImageView) convertView.findViewById(R.id.img_vidio_title);
			holder.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
			holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
			holder.tv_cai = (TextView) convertView.findViewById(R.id.tv_cai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendBean item = mList.get(position);
		// A null or empty cover address shows the launcher icon; both branches set the image, so a
		// recycled cell never keeps an old cover.
		if (TextUtils.isEmpty(item.getFengmian_lj())) {
			holder.img_vidio_title.setImageResource(R.drawable.ic_launcher);
		} else {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getFengmian_lj()), holder.img_vidio_title);
		}
		// The avatar is loaded only when the info object exists and its address is non-empty;
		// otherwise icon_header is shown.
		if (item.getInfo() != null && !TextUtils.isEmpty(item.getInfo().getTouxiang_lj())) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getInfo().getTouxiang_lj()), holder.img_avatar);
		} else {
			holder.img_avatar.setImageResource(R.drawable.icon_header);
		}
		holder.tv_video_title.setText(TextUtil.CCDecodeBase64(item.getBiaoti()));
		// Example: three entries in dianzan give "3", and a null list gives "0". String.valueOf is
		// needed because TextView.setText with an int treats it as a resource id.
		holder.tv_zan.setText(String.valueOf(item.getDianzan() == null ? 0 : item.getDianzan().size()));
		// The dianbian count is built the same way: the list size, or 0 when the list is null.
		holder.tv_cai.setText(String.valueOf(item.getDianbian() == null ? 0 : item.getDianbian().size()));
		return convertView;
	}

	static class ViewHolder {
		ImageView img_avatar;
		ImageView img_vidio_title;
		TextView tv_video_title;
		TextView tv_zan;
		TextView tv_cai;
	}
}
