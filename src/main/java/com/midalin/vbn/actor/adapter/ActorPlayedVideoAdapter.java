/*
 * List adapter for an actor's videos: each row shows a VideoResultChild's picture through the
 * shared universal ImageLoader, plus its name, content and update date. Views are reused through a
 * ViewHolder stored in the row's tag.
 */
package com.midalin.vbn.actor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.model.VideoResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 艺人的视频列表：缩略图、视频名、简介、更新时间。
 */
public class ActorPlayedVideoAdapter extends BaseAdapter {

	private List<VideoResult.VideoResultChild> mList;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	public ActorPlayedVideoAdapter(Context context, List<VideoResult.VideoResultChild> list) {
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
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
			convertView = mInflater.inflate(R.layout.actor_played_video_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoResult.VideoResultChild child = mList.get(position);
		// When there is an address, the loader fetches the picture asynchronously into the
		// possibly recycled ImageView.
		if (!TextUtils.isEmpty(child.getImgAdd())) {
			mImageLoader.displayImage(child.getImgAdd(), holder.image);
		} else {
			// Without an address, any load still pending for the row's earlier item is cancelled
			// first, so that picture cannot arrive after default_big is set and appear on the
			// wrong row.
			mImageLoader.cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.default_big);
		}
		// All three texts are set on every call, overwriting whatever a recycled row showed.
		holder.name.setText(child.getName());
		holder.content.setText(child.getContent());
		holder.time.setText(child.getUpdateDate());
		return convertView;
	}

	/**
	 * Looks up the four child views once per inflated row.
	 */
	private static class ViewHolder {
		ImageView image;
		TextView name;
		TextView content;
		TextView time;

		ViewHolder(View view) {
			image = (ImageView) view.findViewById(R.id.ivPlayedVideoItemImage);
			name = (TextView) view.findViewById(R.id.tvPlayedVideoItemName);
			content = (TextView) view.findViewById(R.id.tvPlayedVideoItemContent);
			time = (TextView) view.findViewById(R.id.tvPlayedVideoItemTime);
		}
	}
}
