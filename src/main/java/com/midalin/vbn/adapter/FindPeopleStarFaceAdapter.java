/*
 * Shows stars as rows with a picture and a name, read from StarBean items. Each row is inflated
 * once and reused through a tagged ViewHolder. upDateView replaces the list and redraws. Every row
 * resets both the image and the name, so a reused row never shows the previous star.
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
import com.midalin.vbn.bean.findpeople.star.StarBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Stars to find look-alikes of (mingxing/tjmxlb): picture and name.
 */
public class FindPeopleStarFaceAdapter extends BaseAdapter {
	private Context mContext;
	private List<StarBean> mList;
	private LayoutInflater mInflater;

	public FindPeopleStarFaceAdapter(Context context, List<StarBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the list reference. A null list shows no rows.
	 */
	public void upDateView(List<StarBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_find_star_face, parent, false);
			holder = new ViewHolder();
			holder.img_star = (ImageView) convertView.findViewById(R.id.img_star);
			holder.tv_star_name = (TextView) convertView.findViewById(R.id.tv_star_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StarBean item = mList.get(position);
		// A null or empty picture link shows icon_header instead of loading anything.
		if (TextUtils.isEmpty(item.getPic1_lj())) {
			holder.img_star.setImageResource(R.drawable.icon_header);
		} else {
			// The link passes through TextUtil.CCDecodeBase64 before loading.
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getPic1_lj()), holder.img_star);
		}
		// The name is shown as stored, without decoding. Null becomes an empty string.
		holder.tv_star_name.setText(item.getMingxing() == null ? "" : item.getMingxing());
		return convertView;
	}

	static class ViewHolder {
		ImageView img_star;
		TextView tv_star_name;
	}
}
