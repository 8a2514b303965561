package com.midalin.vbn.ccy.wheel.widget.adapters;

import android.content.Context;

/**
 * 文字项的滚轮适配器，与 custom.wheel.widget.adapters.AbstractWheelTextAdapter 相同。
 */
public abstract class AbstractWheelTextAdapter extends com.midalin.vbn.custom.wheel.widget.adapters.AbstractWheelTextAdapter {

	/**
	 * @param itemResource 项的布局
	 * @param itemTextResource 布局中显示文字的TextView的id，或 0
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
	}
}
