/*
 * Shows a user's education entries as rows with a school, a degree and a year range, read from
 * YongHuJiaoYu items. Each row is inflated once and then reused through a tagged ViewHolder.
 * upDateView swaps the list and redraws.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.findpeople.yonghu.YongHuJiaoYu;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Education entries of a user (user/getinfo jiaoyu): school, degree and years.
 */
public class EductionGroundAdapter extends BaseAdapter {
	private Context mContext;
	private List<YongHuJiaoYu> mList;
	private LayoutInflater mInflater;

	public EductionGroundAdapter(Context context, List<YongHuJiaoYu> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the list by reference. Passing null empties the view, because getCount then returns
	 * zero.
	 */
	public void upDateView(List<YongHuJiaoYu> list) {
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
			convertView = mInflater.inflate(R.layout.item_eduction_ground, parent, false);
			holder = new ViewHolder();
			holder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
			holder.tv_xueli = (TextView) convertView.findViewById(R.id.tv_xueli);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YongHuJiaoYu item = mList.get(position);
		// School and degree pass through TextUtil.CCDecodeBase64 before display.
		holder.tv_school.setText(TextUtil.CCDecodeBase64(item.getXuexiaoming()));
		holder.tv_xueli.setText(TextUtil.CCDecodeBase64(item.getXueli()));
		// Start and end are joined with " - ", and a null side becomes empty. For example, start X
		// with a null end shows "X - ", and both null show " - ".
		holder.tv_time.setText((item.getRxsj() == null ? "" : item.getRxsj()) + " - " + (item.getBysj() == null ? "" : item.getBysj()));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_school;
		TextView tv_xueli;
		TextView tv_time;
	}
}
