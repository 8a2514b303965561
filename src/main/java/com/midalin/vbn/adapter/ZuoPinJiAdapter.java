/*
 * Lists the user's works from RecommendBean items. Each row shows a cover image, the decoded title
 * and the publish time. Rows reuse their inflated views through a ViewHolder kept in the view's
 * tag. There is no method to update the data, so a new list needs a new adapter.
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
 * The user's works (my/zpjlb): cover, title and time. number, the list kind the screen passes (1 or 10), does not change the rows.
 */
public class ZuoPinJiAdapter extends BaseAdapter {
	private Context mContext;
	private List<RecommendBean> mList;
	private LayoutInflater mInflater;

	/**
	 * The number argument is accepted but never stored. mContext is kept because the cover loader
	 * needs it.
	 */
	public ZuoPinJiAdapter(Context context, List<RecommendBean> list, int number) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.item_my_17show, parent, false);
			holder = new ViewHolder();
			holder.img_vidio_title = (ImageView) convertView.findViewById(R.id.img_vidio_title);
			holder.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
			holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendBean item = mList.get(position);
		// TextUtils.isEmpty is true for both null and "". Setting the icon in that case also
		// clears a cover left over in a recycled row.
		if (TextUtils.isEmpty(item.getFengmian_lj())) {
			holder.img_vidio_title.setImageResource(R.drawable.ic_launcher);
		} else {
			// The cover path is stored encoded and is decoded before loading. This is the
			// ImageLoaderHelper from the app's own util package, not the one from com.ceyuim.
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getFengmian_lj()), holder.img_vidio_title);
		}
		holder.tv_video_title.setText(TextUtil.CCDecodeBase64(item.getBiaoti()));
		// A null time shows as empty text, so a recycled row never keeps the previous time.
		holder.tv_video_time.setText(item.getFabu_sj() == null ? "" : item.getFabu_sj());
		return convertView;
	}

	static class ViewHolder {
		ImageView img_vidio_title;
		TextView tv_video_title;
		TextView tv_video_time;
	}
}
