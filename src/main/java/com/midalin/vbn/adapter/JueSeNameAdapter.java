/*
 * Builds one-line rows for ZhaoYanYuanBean roles, showing each decoded title, optionally prefixed
 * by a name given at construction. The two-argument constructor leaves that name null, and then
 * only the bare title is shown.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Roles (calls for actors) of a crew, each shown as "crew name - role".
 */
public class JueSeNameAdapter extends BaseAdapter {
	private Context mContext;
	private List<ZhaoYanYuanBean> mList;
	private LayoutInflater mInflater;
	/**
	 * Null means no prefix; any non-null value is followed by " - " before the title.
	 */
	private String name;

	public JueSeNameAdapter(Context context, List<ZhaoYanYuanBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	public JueSeNameAdapter(Context context, List<ZhaoYanYuanBean> list, String name) {
		this(context, list);
		this.name = name;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked to read it.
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
			convertView = mInflater.inflate(R.layout.item_juese_name, parent, false);
			holder = new ViewHolder();
			holder.tv_juese_name = (TextView) convertView.findViewById(R.id.tv_juese_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZhaoYanYuanBean item = mList.get(position);
		// Example: with name "A" and a title that decodes to "B" the row reads "A - B"; with name
		// null it reads "B".
		holder.tv_juese_name.setText(name == null ? TextUtil.CCDecodeBase64(item.getTitle()) : name + " - " + TextUtil.CCDecodeBase64(item.getTitle()));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_juese_name;
	}
}
