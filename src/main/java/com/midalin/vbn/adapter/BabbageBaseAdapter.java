/*
 * Generic list adapter over a List<T> that hands each row's item to a holder from the subclass's
 * getHolder and returns that holder's view.
 */
package com.midalin.vbn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类: 每一行由子类给出的BabbageBaseHolder创建视图并填入数据。
 * getHolder收到行的位置, 所以每次getView都取一个新的holder, 行的位置不会错。
 */
public abstract class BabbageBaseAdapter<T> extends BaseAdapter {
	protected List<T> datas;

	public BabbageBaseAdapter(List<T> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BabbageBaseHolder<T> holder = getHolder(position);
		holder.setData(datas.get(position));
		return holder.getContentView();
	}

	/**
	 * Receives the position, so a subclass may return a different holder type for different rows.
	 */
	protected abstract BabbageBaseHolder<T> getHolder(int position);
}
