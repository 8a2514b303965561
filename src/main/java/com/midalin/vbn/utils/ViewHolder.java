/*
 * Caches child views by id in a SparseArray kept in the row view's tag, so a reused row skips
 * findViewById.
 */
package com.midalin.vbn.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：第一次按 id 查找后存在 convertView 的 tag 里，复用 convertView 时直接取
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must be null or this SparseArray; any other tag object makes the cast throw.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			// A missing id is stored as null, so it is looked up again on the next call.
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
