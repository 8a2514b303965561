package com.midalin.vbn.ccy.wheel.widget;

/**
 * 滚轮滚动的监听：开始滚动和滚动停止（停在某一项上）
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动
	 * @param wheel 滚动的滚轮
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚轮停止滚动，已停在当前项上
	 * @param wheel 滚动的滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}
