/*
 * Builds rows for invitations (TouGaoBean): the avatar and decoded name from info, the decoded
 * crew title from juzu, and the publish time. updateDate replaces the list and calls
 * notifyDataSetChanged. Info, juzu and the time may each be null, and each then yields a default
 * avatar or empty text instead of leaving a recycled row's old value.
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
import com.midalin.vbn.bean.personalcenter.TouGaoBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * Competition invitations the actor received (yaoyue_jyx/tjlb): crew, from whom and when.
 */
public class TouGaoActorAdapter extends BaseAdapter {
	private Context mContext;
	private List<TouGaoBean> mList;
	private LayoutInflater mInflater;

	public TouGaoActorAdapter(Context context, List<TouGaoBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list and asks the list view to rebind its rows from it.
	 */
	public void updateDate(List<TouGaoBean> list) {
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
		// A row is inflated only when no recycled one is offered; its four views are cached in the
		// holder set as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_tougao, parent, false);
			holder = new ViewHolder();
			holder.img_tougao_header = (ImageView) convertView.findViewById(R.id.img_tougao_header);
			holder.tv_tougao_name = (TextView) convertView.findViewById(R.id.tv_tougao_name);
			holder.tv_tougao_juzu = (TextView) convertView.findViewById(R.id.tv_tougao_juzu);
			holder.tv_tougao_time = (TextView) convertView.findViewById(R.id.tv_tougao_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TouGaoBean item = mList.get(position);
		// Without info, the avatar falls back to icon_header and the name to empty text.
		if (item.getInfo() != null) {
			// An info object with a null or empty avatar address also gets icon_header.
			if (TextUtils.isEmpty(item.getInfo().getTouxiang_lj())) {
				holder.img_tougao_header.setImageResource(R.drawable.icon_header);
			} else {
				ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getInfo().getTouxiang_lj()), holder.img_tougao_header);
			}
			holder.tv_tougao_name.setText(TextUtil.CCDecodeBase64(item.getInfo().getXingming()));
		} else {
			holder.img_tougao_header.setImageResource(R.drawable.icon_header);
			holder.tv_tougao_name.setText("");
		}
		// A null crew gives empty text; otherwise its title is decoded.
		holder.tv_tougao_juzu.setText(item.getJuzu() == null ? "" : TextUtil.CCDecodeBase64(item.getJuzu().getTitle()));
		// The publish time is shown as stored, or as empty text when null.
		holder.tv_tougao_time.setText(item.getFabu_sj() == null ? "" : item.getFabu_sj());
		return convertView;
	}

	static class ViewHolder {
		ImageView img_tougao_header;
		TextView tv_tougao_name;
		TextView tv_tougao_juzu;
		TextView tv_tougao_time;
	}
}
