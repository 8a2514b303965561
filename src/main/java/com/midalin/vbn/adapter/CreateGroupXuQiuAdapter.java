/*
 * Shows the director's crews as rows with a poster, a title, a place and a time, read from each
 * DataArrayBean. Each row is inflated once and then reused through the ViewHolder stored as its
 * tag. updateDate replaces the whole list and redraws.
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
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import java.util.List;

/**
 * The director's crews (juzu/qblb) on the create-requirement screen: poster, title, place and shooting time.
 */
public class CreateGroupXuQiuAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null; getCount then reports zero rows, so getView is never called.
	 */
	private List<DataArrayBean> mList;
	private LayoutInflater mInflater;

	public CreateGroupXuQiuAdapter(Context context, List<DataArrayBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list by reference, so later edits to the caller's list show up on the next
	 * redraw.
	 */
	public void updateDate(List<DataArrayBean> list) {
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
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself.
			convertView = mInflater.inflate(R.layout.item_create_group_xuqiu, parent, false);
			holder = new ViewHolder();
			holder.img_juzu_pic = (ImageView) convertView.findViewById(R.id.img_juzu_pic);
			holder.tv_juzu_title = (TextView) convertView.findViewById(R.id.tv_juzu_title);
			holder.tv_juzu_didian = (TextView) convertView.findViewById(R.id.tv_juzu_didian);
			holder.tv_juzu_time = (TextView) convertView.findViewById(R.id.tv_juzu_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DataArrayBean item = mList.get(position);
		// Both branches set the image, so a reused row never keeps the last crew's poster. A null
		// or empty link falls back to ic_launcher.
		if (TextUtils.isEmpty(item.getPic1_lj())) {
			holder.img_juzu_pic.setImageResource(R.drawable.ic_launcher);
		} else {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(item.getPic1_lj()), holder.img_juzu_pic);
		}
		// Title and place pass through TextUtil.CCDecodeBase64 first. The time is shown as stored,
		// and null becomes an empty string so a reused row loses its old text.
		holder.tv_juzu_title.setText(TextUtil.CCDecodeBase64(item.getTitle()));
		holder.tv_juzu_didian.setText(TextUtil.CCDecodeBase64(item.getDidian()));
		holder.tv_juzu_time.setText(item.getJz_time() == null ? "" : item.getJz_time());
		return convertView;
	}

	/**
	 * Static so it holds no reference to the adapter. It is stored as the row's tag.
	 */
	static class ViewHolder {
		ImageView img_juzu_pic;
		TextView tv_juzu_title;
		TextView tv_juzu_didian;
		TextView tv_juzu_time;
	}
}
