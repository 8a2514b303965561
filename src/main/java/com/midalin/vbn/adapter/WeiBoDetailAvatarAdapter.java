/*
 * Lays out liked users' avatars as square ImageViews built in code, with no layout file. Each side
 * is a tenth of the width passed to the constructor. Each avatar is loaded with round-image
 * options and icon_header as the default.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.ceyuim.model.LikeModel;
import com.ceyuim.util.ImageLoaderHelper;

import java.util.List;

/**
 * 微博详情——点赞人的头像：每格一个圆形头像，边长是屏幕宽度的十分之一。
 */
public class WeiBoDetailAvatarAdapter extends BaseAdapter {

	private Context mContext;
	private List<LikeModel> likeList;
	private int itemWidth;

	public WeiBoDetailAvatarAdapter(Context mContext, List<LikeModel> likeList, int sWidth) {
		this.mContext = mContext;
		this.likeList = likeList;
		// Integer division: a width of 1080 gives 108 px, and 1075 gives 107. The size is computed
		// once, so a later width change is not applied.
		this.itemWidth = sWidth / 10;
	}

	@Override
	public int getCount() {
		return likeList == null ? 0 : likeList.size();
	}

	@Override
	public Object getItem(int position) {
		return likeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView returns the ImageView itself, so a recycled view is that ImageView; its size and
		// scale type are set only when it is first created.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The avatar address goes through addHttpUrl before loading, and icon_header serves as the
		// placeholder image.
		ImageLoaderHelper.getImageLoader(mContext, null).displayImage(
				ImageLoaderHelper.addHttpUrl(likeList.get(position).getAvatar()), imageView,
				ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header));
		return imageView;
	}
}
