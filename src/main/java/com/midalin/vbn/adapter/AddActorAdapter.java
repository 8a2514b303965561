/*
 * Shows actor postings with a decoded introduction, a decoded name and a sex label derived from
 * the juese code. The constructor keeps the given list only when its first entry has a title that
 * passes TextUtil.isNotNull. Otherwise it starts with an empty list, so a list whose first entry
 * lacks a title shows no rows.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AddActorAdapter extends BaseAdapter {
	private List<ZhaoYanYuanBean> list;
	private Context context;

	public AddActorAdapter(Context context, List<ZhaoYanYuanBean> list) {
		if (list == null || list.isEmpty()
				|| !TextUtil.isNotNull(list.get(0).getTitle())) {
			this.list = new ArrayList<ZhaoYanYuanBean>();
		} else {
			this.list = list;
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// A throwaway ViewHolder inflates the row only when v is null. The holder actually used is
		// the one stored in the row's tag.
		v = new ViewHolder().getView(v);
		ViewHolder holder = (ViewHolder) v.getTag();
		ZhaoYanYuanBean bean = list.get(position);
		holder.tv_introduce.setText(TextUtil.CCDecodeBase64(bean.getCont()));
		holder.tv_name.setText(TextUtil.CCDecodeBase64(bean.getTitle()));
		String sex = "";
		// juese "2" maps to 女 and "1" maps to 男; any other code leaves the label empty. getJuese()
		// must be non-null here.
		if (bean.getJuese().equals("2")) {
			sex = "女";
		} else if (bean.getJuese().equals("1")) {
			sex = "男";
		}
		holder.tv_sex.setText(sex);
		return v;
	}

	/**
	 * Acts as a row factory: its getView creates a second ViewHolder, fills that one's text views
	 * and stores it as the row's tag.
	 */
	class ViewHolder {
		private ViewHolder holder;
		public TextView tv_introduce, tv_name, tv_sex;

		public View getView(View v) {
			if (v == null) {
				v = View.inflate(context,
						R.layout.item_addjuzu_listactors, null);
				holder = new ViewHolder();
				holder.tv_introduce = (TextView) v
						.findViewById(R.id.item_addjuzu_listactor_introduce);
				holder.tv_name = (TextView) v
						.findViewById(R.id.item_addjuzu_listactor_name);
				holder.tv_sex = (TextView) v
						.findViewById(R.id.item_addjuzu_listactor_sex);
				v.setTag(holder);
			}
			return v;
		}
	}
}
