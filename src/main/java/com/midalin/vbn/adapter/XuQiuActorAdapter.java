/*
 * Lists a crew's calls for actors from FWBeanI items. Each row shows the decoded title, the age
 * group and how many applications the call has. Rows reuse their inflated views through a
 * ViewHolder kept in the view's tag. updateData swaps in a whole new list and redraws.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.findwork.actor.FWBeanI;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Calls for actors of a crew (zhaoyanyuan/qblb): role, age group and how many applied.
 */
public class XuQiuActorAdapter extends BaseAdapter {
	private Context mContext;
	private List<FWBeanI> mList;
	private LayoutInflater mInflater;

	public XuQiuActorAdapter(Context context, List<FWBeanI> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The adapter keeps the caller's list as is, without copying it. A null list shows no rows.
	 */
	public void updateData(List<FWBeanI> list) {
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
		// findViewById runs only when a row is first inflated. Recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_xuqiu_actor, parent, false);
			holder = new ViewHolder();
			holder.tv_xuqiu_title = (TextView) convertView.findViewById(R.id.tv_xuqiu_title);
			holder.tv_xuqiu_age = (TextView) convertView.findViewById(R.id.tv_xuqiu_age);
			holder.tv_xuqiu_toudi = (TextView) convertView.findViewById(R.id.tv_xuqiu_toudi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FWBeanI item = mList.get(position);
		// The title arrives encoded and is decoded by TextUtil.CCDecodeBase64 before it is shown.
		holder.tv_xuqiu_title.setText(TextUtil.CCDecodeBase64(item.getTitle()));
		// A missing age group becomes an empty text. Setting it every time also keeps a recycled
		// row from showing the previous row's value.
		holder.tv_xuqiu_age.setText(item.getXq_agegroup() == null ? "" : item.getXq_agegroup());
		// The applicant count is the size of the toudi list. A null list shows "0", and three
		// entries show "3".
		holder.tv_xuqiu_toudi.setText(String.valueOf(item.getToudi() == null ? 0 : item.getToudi().size()));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_xuqiu_title;
		TextView tv_xuqiu_age;
		TextView tv_xuqiu_toudi;
	}
}
