/*
 * Adapter for the drop-down options under the search title bar. It shows each SearchModel's text
 * in a recycled row, uses the position as the id, and holds the caller's list by reference.
 */
package com.midalin.vbn.search.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.model.SearchModel;

import java.util.List;

/**
 * 搜索页标题栏下拉框（搜艺人/搜剧组）的选项列表，每项显示SearchModel的文字。
 */
public class PupwindowsSpinnerAdapter extends BaseAdapter {

	private List<SearchModel> mList;
	private LayoutInflater mInflater;

	public PupwindowsSpinnerAdapter(List<SearchModel> list, Context context) {
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, so the popup can be built before data arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when there is one; otherwise it inflates without attaching,
		// leaving that to the parent.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pupupwindows_search_list_item, parent, false);
		}
		TextView content = (TextView) convertView.findViewById(R.id.tvPupupwindowsItem);
		// Text is set on every call because a recycled row still shows the previous item's text.
		content.setText(mList.get(position).getContent());
		return convertView;
	}
}
