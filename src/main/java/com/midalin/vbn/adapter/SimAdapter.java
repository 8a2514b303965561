/*
 * Shows users returned as look-alikes, one avatar and decoded name per SimData. upDateView swaps
 * the list and notifies the view to redraw. An item without userinfo still gets a row, with the
 * default avatar and an empty name.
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
import com.midalin.vbn.bean.findpeople.simlar.SimData;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Users who look like a star (mingxing/xsmxlb): avatar and name.
 */
public class SimAdapter extends BaseAdapter {
	private Context mContext;
	private List<SimData> mList;
	private LayoutInflater mInflater;

	public SimAdapter(Context context, List<SimData> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the new list and calls notifyDataSetChanged so the grid rebinds from it.
	 */
	public void upDateView(List<SimData> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
			convertView = mInflater.inflate(R.layout.item_simlar_actor, parent, false);
			holder = new ViewHolder();
			holder.img_simlar_header = (ImageView) convertView.findViewById(R.id.img_simlar_header);
			holder.tv_simlar_name = (TextView) convertView.findViewById(R.id.tv_simlar_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SimData item = mList.get(position);
		// When userinfo is null both views are reset, so a recycled row never shows the previous
		// user.
		if (item.getUserinfo() != null) {
			// A null or empty avatar address falls back to icon_header instead of going to the
			// image loader.
			if (TextUtils.isEmpty(item.getUserinfo().getTouxiang_lj())) {
				holder.img_simlar_header.setImageResource(R.drawable.icon_header);
			} else {
				ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getUserinfo().getTouxiang_lj()), holder.img_simlar_header);
			}
			holder.tv_simlar_name.setText(TextUtil.CCDecodeBase64(item.getUserinfo().getXingming()));
		} else {
			holder.img_simlar_header.setImageResource(R.drawable.icon_header);
			holder.tv_simlar_name.setText("");
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img_simlar_header;
		TextView tv_simlar_name;
	}
}
