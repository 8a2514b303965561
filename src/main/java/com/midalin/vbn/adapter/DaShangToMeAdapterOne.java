/*
 * Shows tip records as rows with an avatar, a name, an amount and a time. Each row is inflated
 * once and then reused through a tagged ViewHolder. The other user's avatar and name come from the
 * record's info object, which may be null. The amount and time come from the record itself.
 * updateData swaps the list and redraws.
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
import com.midalin.vbn.bean.personalcenter.DaShangBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Tips given or received (user/dslb): the other user, the amount and the time.
 */
public class DaShangToMeAdapterOne extends BaseAdapter {
	private Context mContext;
	private List<DaShangBean> mList;
	private LayoutInflater mInflater;

	public DaShangToMeAdapterOne(Context context, List<DaShangBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the reference and does not copy. A null list shows no rows, because getCount
	 * returns zero.
	 */
	public void updateData(List<DaShangBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_dashang, parent, false);
			holder = new ViewHolder();
			holder.img_dashang_header = (ImageView) convertView.findViewById(R.id.img_dashang_header);
			holder.tv_dashang_name = (TextView) convertView.findViewById(R.id.tv_dashang_name);
			holder.tv_dashang_money = (TextView) convertView.findViewById(R.id.tv_dashang_money);
			holder.tv_dashang_time = (TextView) convertView.findViewById(R.id.tv_dashang_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DaShangBean item = mList.get(position);
		// When info is missing, the avatar and name are still reset, so a reused row does not keep
		// the last user's face or name.
		if (item.getInfo() != null) {
			// A null or empty avatar link shows icon_header instead of loading anything.
			if (TextUtils.isEmpty(item.getInfo().getTouxiang_lj())) {
				holder.img_dashang_header.setImageResource(R.drawable.icon_header);
			} else {
				ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getInfo().getTouxiang_lj()), holder.img_dashang_header);
			}
			holder.tv_dashang_name.setText(TextUtil.CCDecodeBase64(item.getInfo().getXingming()));
		} else {
			holder.img_dashang_header.setImageResource(R.drawable.icon_header);
			holder.tv_dashang_name.setText("");
		}
		// The amount and time are shown as stored. Null becomes an empty string rather than
		// leaving old text in a reused row.
		holder.tv_dashang_money.setText(item.getChange_amount() == null ? "" : item.getChange_amount());
		holder.tv_dashang_time.setText(item.getFabu_sj() == null ? "" : item.getFabu_sj());
		return convertView;
	}

	static class ViewHolder {
		ImageView img_dashang_header;
		TextView tv_dashang_name;
		TextView tv_dashang_money;
		TextView tv_dashang_time;
	}
}
