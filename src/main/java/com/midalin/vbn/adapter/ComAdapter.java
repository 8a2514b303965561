/*
 * Base class for list adapters where every row uses one layout and a subclass fills it in. getView
 * inflates a new row or reuses a recycled one, gets the row's util.ViewHolder, then calls
 * customSet with the item at that position.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midalin.vbn.util.ViewHolder;

import java.util.List;

/**
 * 通用适配器: 每行用同一个布局, 子类在customSet里把一项数据填到util.ViewHolder上。
 */
public abstract class ComAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	private int layoutId;

	public ComAdapter(Context context, int layoutId, List<T> datas) {
		this.mContext = context;
		this.layoutId = layoutId;
		this.mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the layout's own params without
			// adding the row to the list.
			convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
			holder = new ViewHolder(mContext, convertView);
		} else {
			holder = ViewHolder.get(convertView);
		}
		customSet(holder, getItem(position), position);
		return convertView;
	}

	/**
	 * Runs on every getView, for new and reused rows alike, so an implementation must set every
	 * view it touches.
	 */
	public abstract void customSet(ViewHolder holder, T item, int position);
}
