/*
 * Reruns PointView's init after the parent constructor, giving 4dp dots 10dp apart and its own
 * colours.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 引导页的页码圆点：比轮播图的圆点大，未选中的圆点更淡。
 */
public class PointViewOfGuide extends PointView {

	public PointViewOfGuide(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGuide();
	}

	private void initGuide() {
		init(4, 10);
		selectedColor = 0xFFFFFFFF;
		normalColor = 0x55FFFFFF;
	}
}
