/*
 * Feeds a grid with one square ImageView per picture path in picList, and loads each picture
 * through ImageLoaderHelper after addHttpUrl turns the path into a full address. The cell side is
 * worked out once in the constructor. That side is used only when a cell is first created, and
 * every call to getView loads the image again.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.ImageLoaderHelper;

import java.util.List;

/**
 * 微博图片九宫格：每格一张图片（服务器上的相对路径），三列，格子是正方形，边长按屏幕宽度算。
 * 点击由使用它的 GridView 的 OnItemClickListener 处理，位置即 picList 的下标。
 */
public class WeiBoPicGridviewAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> picList;
	/** Side of one square cell: three cells across the screen, less the row's margins. */
	private int itemWidth;

	public WeiBoPicGridviewAdapter(Context mContext, List<String> picList, int sWidth) {
		this.mContext = mContext;
		this.picList = picList;
		// Three cells share the screen width less the row margin that dip2px gives for 80. For
		// example, with sWidth 1080 and a margin of 240 px, (1080 - 240) / 3 = 280. Integer
		// division drops any remainder.
		this.itemWidth = (sWidth - IMToolsUtil.dip2px(mContext, 80)) / 3;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid, not an exception.
		return picList == null ? 0 : picList.size();
	}

	@Override
	public Object getItem(int position) {
		return picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled view is one this method built, so the cast holds. Only a new view gets the
		// size and the crop, and it keeps them through reuse.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// A recycled cell still shows the picture of its old position until this load replaces it.
		// The options are built from the launcher icon.
		ImageLoaderHelper.getImageLoader(mContext, null).displayImage(
				ImageLoaderHelper.addHttpUrl(picList.get(position)), imageView,
				ImageLoaderHelper.getOptions(R.drawable.ic_launcher));
		return imageView;
	}
}
