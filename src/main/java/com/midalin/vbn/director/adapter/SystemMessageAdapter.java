/*
 * A ListView adapter for system notices, each row showing a title, content and time. Unlike a
 * replacing add, add here appends to one long-lived list, and only clear empties it. Row child
 * views are fetched through the ViewHolder utility on each draw, and blank values are written as
 * empty text.
 */
package com.midalin.vbn.director.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.model.MirrorNoticeResultDetail;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {


	private Context mContext;
	/**
	 * Created with the field and never replaced, so the list is never null; add and clear only
	 * change its contents.
	 */
	private ArrayList<MirrorNoticeResultDetail> mList = new ArrayList<MirrorNoticeResultDetail>();

	public SystemMessageAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends, so calling add twice with 10 items each leaves 20 rows. Null or empty input adds
	 * nothing but still refreshes the view.
	 */
	public void add(List<MirrorNoticeResultDetail> list) {
		if (list != null && list.size() > 0) {
			mList.addAll(list);
		}
		Log.e("mList","mList:" + list);
		notifyDataSetChanged();
	}

	public void clear() {
		if (mList != null && mList.size() > 0) {
			mList.clear();
			notifyDataSetChanged();
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			// Rows are inflated only when there is no recycled view to reuse.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.system_message_item, null);

		}
		// The views are looked up by id on every call, whether the row is new or recycled.
		TextView messageTitle = (TextView) ViewHolder.get(convertView, R.id.tvTitle);
		TextView messageContent = (TextView) ViewHolder.get(convertView, R.id.tvMessage);
		TextView messageTime = (TextView) ViewHolder.get(convertView, R.id.tvTime);
		TextView messageNum = (TextView) ViewHolder.get(convertView, R.id.textView1);

		// Empty values clear the field, so a recycled row does not keep text from the message
		// it showed before.
		if(!ActivityUtil.isEmpty(mList.get(position).getName())){
			messageTitle.setText(mList.get(position).getName());
		} else {
			messageTitle.setText("");
		}
		if(!ActivityUtil.isEmpty(mList.get(position).getContent())){
			messageContent.setText(mList.get(position).getContent());
		} else {
			messageContent.setText("");
		}
		if(!ActivityUtil.isEmpty(mList.get(position).getUpdateDate())){
			messageTime.setText(mList.get(position).getUpdateDate());
		} else {
			messageTime.setText("");
		}

		return convertView;
	}
}
