/*
 * Shows uploads in progress from UploadBean items: a label made from the upload's start id and the
 * progress text as stored. refreshData takes the latest list and triggers a redraw, so new
 * progress appears only after it is called.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean._17show.UploadBean;
import java.util.List;

/**
 * Videos being uploaded by UploadService: which upload (its start id) and its progress.
 */
public class UploadAdapter extends BaseAdapter {
	private Context mContext;
	private List<UploadBean> mList;
	private LayoutInflater mInflater;

	public UploadAdapter(Context context, List<UploadBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the latest list and calls notifyDataSetChanged so each row's progress text is read
	 * again.
	 */
	public void refreshData(List<UploadBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_upload, parent, false);
			holder = new ViewHolder();
			holder.tv_upload_name = (TextView) convertView.findViewById(R.id.tv_upload_name);
			holder.tv_upload_progress = (TextView) convertView.findViewById(R.id.tv_upload_progress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UploadBean item = mList.get(position);
		// Example: start id 3 gives the label "视频3"; string concatenation turns the id into text.
		holder.tv_upload_name.setText("视频" + item.getStartId());
		// A null progress shows as empty text, so a recycled row does not keep another upload's
		// progress.
		holder.tv_upload_progress.setText(item.getProgress() == null ? "" : item.getProgress());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_upload_name;
		TextView tv_upload_progress;
	}
}
