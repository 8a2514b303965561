/*
 * Supplies the data and one view per item to a TagFlowLayout, plus a set of positions to show as
 * checked. TagFlowLayout registers itself as the change listener, and setSelectedList and
 * notifyDataChanged call it to rebuild every tag.
 */
package com.midalin.vbn.custom.tagflowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：每个数据一个标签view，可预先设置选中的位置。
 */
public abstract class TagAdapter<T> {

	private List<T> mTagDatas;
	private OnDataChangedListener mOnDataChangedListener;
	/**
	 * Positions to check when tags are built; never null, and getPreCheckedList returns this set
	 * itself.
	 */
	private final HashSet<Integer> mCheckedPosList = new HashSet<Integer>();

	public TagAdapter(List<T> datas) {
		mTagDatas = datas;
	}

	interface OnDataChangedListener {
		void onChanged();
	}

	void setOnDataChangedListener(OnDataChangedListener listener) {
		mOnDataChangedListener = listener;
	}

	/**
	 * 设置选中的位置（替换原来的），标签重新生成
	 */
	public void setSelectedList(Set<Integer> set) {
		mCheckedPosList.clear();
		if (set != null) {
			mCheckedPosList.addAll(set);
		}
		notifyDataChanged();
	}

	HashSet<Integer> getPreCheckedList() {
		return mCheckedPosList;
	}

	public int getCount() {
		// A null list counts as zero items, so no tag is built.
		return mTagDatas == null ? 0 : mTagDatas.size();
	}

	void notifyDataChanged() {
		if (mOnDataChangedListener != null) {
			mOnDataChangedListener.onChanged();
		}
	}

	public T getItem(int position) {
		return mTagDatas.get(position);
	}

	/**
	 * 生成第position个标签的view
	 */
	public abstract View getView(FlowLayout parent, int position, T t);
}
