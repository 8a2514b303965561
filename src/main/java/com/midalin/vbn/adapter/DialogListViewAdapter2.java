package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.findpeople.ThirdActivity;
import java.util.List;

/**
 * Single-choice list of names (roles of a crew) in the invite dialog; the row picked goes to ThirdActivity.show and posi.
 */
public class DialogListViewAdapter2 extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
	private LayoutInflater mInflater;

	public DialogListViewAdapter2(Context context, List<String> list) {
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
			convertView = mInflater.inflate(R.layout.item_dialog_listview, parent, false);
			holder = new ViewHolder();
			holder.tv_dialog_item = (CheckedTextView) convertView.findViewById(R.id.tv_dialog_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String item = mList.get(position);
		final int picked = position;
		holder.tv_dialog_item.setText(item);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThirdActivity.show.setText(item);
				ThirdActivity.posi = picked;
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CheckedTextView tv_dialog_item;
	}
}
