/*
 * Shows the user's own education entries as rows with a school, a degree and a year range, read
 * from JiaoYuBean items. Rows are reused through a tagged ViewHolder. There is no update method,
 * so the rows always read the list given to the constructor.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.JiaoYuBean;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * The user's own education entries on the profile editor: school, degree and years.
 */
public class JiaoYuBeiJingAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null, which shows no rows.
	 */
	private List<JiaoYuBean> mList;
	private LayoutInflater mInflater;

	public JiaoYuBeiJingAdapter(Context context, List<JiaoYuBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_jiaoyu_beijing, parent, false);
			holder = new ViewHolder();
			holder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
			holder.tv_xueli = (TextView) convertView.findViewById(R.id.tv_xueli);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JiaoYuBean item = mList.get(position);
		// School and degree pass through TextUtil.CCDecodeBase64 before display.
		holder.tv_school.setText(TextUtil.CCDecodeBase64(item.getXuexiaoming()));
		holder.tv_xueli.setText(TextUtil.CCDecodeBase64(item.getXueli()));
		// Start and end are joined with " - ", and null becomes empty. For example, a null start
		// with end Y shows " - Y".
		holder.tv_time.setText((item.getRxsj() == null ? "" : item.getRxsj()) + " - " + (item.getBysj() == null ? "" : item.getBysj()));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_school;
		TextView tv_xueli;
		TextView tv_time;
	}
}
