/*
 * Lists the director's crews by title only, with one TextView per row, and reuses rows through a
 * tagged ViewHolder. There is no update method, so the list given to the constructor is the one
 * shown. Edits to that list appear once the adapter redraws.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * The director's crews (juzu/qblb) to pick one from: the crew title.
 */
public class GroupNameAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null, which shows no rows.
	 */
	private List<DataArrayBean> mList;
	private LayoutInflater mInflater;

	public GroupNameAdapter(Context context, List<DataArrayBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_group_name, parent, false);
			holder = new ViewHolder();
			holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DataArrayBean item = mList.get(position);
		// The title passes through TextUtil.CCDecodeBase64 before display.
		holder.tv_group_name.setText(TextUtil.CCDecodeBase64(item.getTitle()));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_group_name;
	}
}
