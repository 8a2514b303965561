/*
 * List adapter that shows each WorkTypeBeanX's value as one item_work_type row, reusing row views
 * through a ViewHolder kept in the view's tag.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.WorkTypeBeanX;
import java.util.List;

/**
 * Work types to pick from: the name of each.
 */
public class WorkTypeAdapter1 extends BaseAdapter {
	private Context mContext;
	private List<WorkTypeBeanX> mList;
	private LayoutInflater mInflater;

	public WorkTypeAdapter1(Context context, List<WorkTypeBeanX> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is passed in; the holder saved in its
		// tag spares later findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_work_type, parent, false);
			holder = new ViewHolder();
			holder.tv_work_type = (TextView) convertView.findViewById(R.id.tv_work_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WorkTypeBeanX item = mList.get(position);
		// A null value is shown as "", so a recycled row never keeps the previous item's text.
		holder.tv_work_type.setText(item.getValue() == null ? "" : item.getValue());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_work_type;
	}
}
