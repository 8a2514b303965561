/*
 * Shows a list of names as checked-text rows. Clicking a row hands its name and index to pick. The
 * base pick writes both into static fields of SecondActivity, and a subclass can override pick to
 * send them elsewhere while the click handling stays here.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.findpeople.SecondActivity;
import java.util.List;

/**
 * Single-choice list of names (crews) in the invite dialog; the row picked goes to SecondActivity.tv_Show and number.
 */
public class DialogListViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
	private LayoutInflater mInflater;

	public DialogListViewAdapter(Context context, List<String> list) {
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
		// Copied into a final local so the listener keeps this row's index. A new listener is set
		// on every getView, so a reused row reports its current position.
		final int picked = position;
		holder.tv_dialog_item.setText(item);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(item, picked);
			}
		});
		return convertView;
	}

	/** Hands the row picked to the screen that shows it. */
	protected void pick(String item, int position) {
		// Writes directly to SecondActivity's static members, so tv_Show must already be set when
		// a row is clicked.
		SecondActivity.tv_Show.setText(item);
		SecondActivity.number = position;
	}

	static class ViewHolder {
		CheckedTextView tv_dialog_item;
	}
}
