/*
 * Grid adapter for search tags. Each cell shows a SearchModel's text and is highlighted according
 * to its isSelecte flag. The adapter never changes selection itself; callers flip the flag on the
 * shared list and call notifyDataSetChanged.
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
 * 标签网格：每格显示SearchModel的文字，已选中（isSelecte）的标签高亮。选中状态由调用方改好后
 * notifyDataSetChanged。
 */
public class SearchMyGridViewLabelAdapter extends BaseAdapter {

	/**
	 * Text colours for selected and unselected labels, passed to setTextColor as ARGB ints.
	 */
	private static final int COLOR_SELECTED = 0xFF2FB3F6;
	private static final int COLOR_NORMAL = 0xFF666666;

	private List<SearchModel> mList;
	private LayoutInflater mInflater;

	public SearchMyGridViewLabelAdapter(List<SearchModel> list, Context context) {
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives 0 cells.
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_label_item, parent, false);
		}
		TextView label = (TextView) convertView.findViewById(R.id.tvSearchLabelItem);
		SearchModel model = mList.get(position);
		label.setText(model.getContent());
		// Selected state and colour are both reset on every bind; otherwise a recycled cell would
		// keep an earlier tag's highlight. setSelected lets state-based drawables follow, while
		// setTextColor sets the colour directly.
		label.setSelected(model.isSelecte());
		label.setTextColor(model.isSelecte() ? COLOR_SELECTED : COLOR_NORMAL);
		return convertView;
	}
}
