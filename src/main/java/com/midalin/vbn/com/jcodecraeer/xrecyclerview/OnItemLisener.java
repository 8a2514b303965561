package com.midalin.vbn.com.jcodecraeer.xrecyclerview;

/**
 * 列表项点击的回调：传出被点击项的位置
 */
public interface OnItemLisener {
	/**
	 * @param position 被点击项在适配器数据中的位置
	 */
	void onItem(int position);
}
