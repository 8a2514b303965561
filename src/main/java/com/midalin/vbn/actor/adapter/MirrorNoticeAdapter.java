/*
 * Lists notice messages built from MirrorNoticeResultDetail items, showing each one's name,
 * content and formatted date stamp on a background chosen by its read flag. Callers append pages
 * with add and empty the list with clear, and both redraw the list through notifyDataSetChanged.
 */
package com.midalin.vbn.actor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.model.MirrorNoticeResultDetail;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MirrorNoticeAdapter extends BaseAdapter {
	public List<MirrorNoticeResultDetail> list;
	public Context context;

	public MirrorNoticeAdapter(Context context) {
		this.context = context;
		// The list starts empty and non-null, so getView can index it without a null check.
		list = new ArrayList<MirrorNoticeResultDetail>();
	}

	/**
	 * Appends rather than replaces; a null or empty page adds nothing but still notifies the view.
	 */
	public void add(List<MirrorNoticeResultDetail> mList) {
		if (mList != null && mList.size() > 0) {
			list.addAll(mList);
		}
		Log.e("mList", "mList:" + list);
		notifyDataSetChanged();
	}

	/**
	 * Notifies only when items were actually removed.
	 */
	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rel = convertView;
		if (rel == null) {
			// 获得根据xml文件获得根节点
			rel = LayoutInflater.from(context).inflate(R.layout.mirror_message_item, null);
		}
		// Views are looked up through the project's ViewHolder helper on every call, for both new
		// and recycled rows.
		TextView tvTiTle = ViewHolder.get(rel, R.id.tvTitle);
		TextView tvMessage = ViewHolder.get(rel, R.id.tvMessage);
		TextView tvTime = ViewHolder.get(rel, R.id.tvTime);
		LinearLayout layout = ViewHolder.get(rel, R.id.system_item);

		// "0" gives the blueviolet background and any other value, including none, gives app_bg.
		if (!ActivityUtil.isEmpty(list.get(position).getIsRead())) {
			if ("0".equals(list.get(position).getIsRead())) {
				layout.setBackgroundColor(context.getResources().getColor(R.color.blueviolet));
			} else {
				layout.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
			}
		} else {
			layout.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
		}
		// Each text is set to "" when ActivityUtil.isEmpty reports its value empty, so a recycled
		// row never keeps the earlier item's text.
		if (!ActivityUtil.isEmpty(list.get(position).getName())) {
			tvTiTle.setText(list.get(position).getName());
		} else {
			tvTiTle.setText("");
		}
		if (!ActivityUtil.isEmpty(list.get(position).getContent())) {
			tvMessage.setText(list.get(position).getContent());
		} else {
			tvMessage.setText("");
		}
		if (!ActivityUtil.isEmpty(list.get(position).getDateStamp())) {
			// The date stamp is passed through DateUtils.getStrTime1 before display.
			tvTime.setText(DateUtils.getStrTime1(list.get(position).getDateStamp()));
		} else {
			tvTime.setText("");
		}
		return rel;
	}

}
