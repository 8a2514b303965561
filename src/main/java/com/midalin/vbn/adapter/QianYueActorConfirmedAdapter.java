/*
 * Lists an actor's signed contracts as rows built from WoshidaoyanData: the decoded crew title and
 * the status time as stored. A missing crew or time shows as empty text, so a recycled row never
 * keeps an old value.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Signed contracts of the actor: crew and time.
 */
public class QianYueActorConfirmedAdapter extends BaseAdapter {
	private Context mContext;
	private List<WoshidaoyanData> mList;
	private LayoutInflater mInflater;

	public QianYueActorConfirmedAdapter(Context context, List<WoshidaoyanData> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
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
		// Each row view is inflated once; later calls reuse the holder from its tag. The
		// item_qianyue_actor layout is also used by the unconfirmed-contracts adapter.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_qianyue_actor, parent, false);
			holder = new ViewHolder();
			holder.tv_qianyue_juzu = (TextView) convertView.findViewById(R.id.tv_qianyue_juzu);
			holder.tv_qianyue_time = (TextView) convertView.findViewById(R.id.tv_qianyue_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WoshidaoyanData item = mList.get(position);
		// The crew title is decoded only when a crew object is present; a null crew yields ""
		// before any decoding.
		holder.tv_qianyue_juzu.setText(item.getJuzu() == null ? "" : TextUtil.CCDecodeBase64(item.getJuzu().getTitle()));
		// Example: a null status time shows as empty text instead of the previous row's time.
		holder.tv_qianyue_time.setText(item.getZhuangtai_sj() == null ? "" : item.getZhuangtai_sj());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_qianyue_juzu;
		TextView tv_qianyue_time;
	}
}
