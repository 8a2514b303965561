/*
 * Fills the competition grid: each SelectItemBean gives its own title and text, and its crew
 * (juzu) gives the poster, so each cell can show a different crew's poster. setDataSourse replaces
 * the list and notifies the grid so it reads the new rows.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean._17show.SelectItemBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Competitions (17show/jyxqblb): crew poster, title and text.
 */
public class SelectShowAdapter extends BaseAdapter {
	private Context mContext;
	private List<SelectItemBean> mList;
	private LayoutInflater mInflater;

	public SelectShowAdapter(Context context, List<SelectItemBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list itself and calls notifyDataSetChanged, so getCount and getView read
	 * the new list on the next layout.
	 */
	public void setDataSourse(List<SelectItemBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero cells.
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
			convertView = mInflater.inflate(R.layout.item_select_show_gv, parent, false);
			holder = new ViewHolder();
			holder.img_select_show = (ImageView) convertView.findViewById(R.id.img_select_show);
			holder.tv_select_title = (TextView) convertView.findViewById(R.id.tv_select_title);
			holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_introduce);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SelectItemBean item = mList.get(position);
		// A null crew becomes a null address, which TextUtils.isEmpty counts as empty, so the
		// launcher icon is shown.
		if (TextUtils.isEmpty(item.getJuzu() == null ? null : item.getJuzu().getPic1_lj())) {
			holder.img_select_show.setImageResource(R.drawable.ic_launcher);
		} else {
			// This branch runs only when the crew and its address are both present, so the null
			// arm of the conditional is not taken here.
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getJuzu() == null ? null : item.getJuzu().getPic1_lj()), holder.img_select_show);
		}
		// Title and text are decoded on every bind; nothing decoded is cached on the item.
		holder.tv_select_title.setText(TextUtil.CCDecodeBase64(item.getTitle()));
		holder.tv_introduce.setText(TextUtil.CCDecodeBase64(item.getCont()));
		return convertView;
	}

	static class ViewHolder {
		ImageView img_select_show;
		TextView tv_select_title;
		TextView tv_introduce;
	}
}
