package com.midalin.vbn.ccy.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖直的滚轮选择器，与 custom.wheel.widget.WheelView 相同；滚动监听收到的是本类的滚轮。
 */
public class WheelView extends com.midalin.vbn.custom.wheel.widget.WheelView {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 添加滚动监听：开始滚动和停止滚动时通知
	 */
	public void addScrollingListener(final OnWheelScrollListener listener) {
		super.addScrollingListener(new com.midalin.vbn.custom.wheel.widget.OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(com.midalin.vbn.custom.wheel.widget.WheelView wheel) {
				listener.onScrollingStarted(WheelView.this);
			}

			@Override
			public void onScrollingFinished(com.midalin.vbn.custom.wheel.widget.WheelView wheel) {
				listener.onScrollingFinished(WheelView.this);
			}
		});
	}
}
