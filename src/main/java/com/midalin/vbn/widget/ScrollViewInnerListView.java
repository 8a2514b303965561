/*
 * Measures the list under an effectively unbounded height limit, so it reports its full content
 * height.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：高度按全部行展开，由外面的 ScrollView 滚动
 */
public class ScrollViewInnerListView extends ListView {

	public ScrollViewInnerListView(Context context) {
		super(context);
	}

	public ScrollViewInnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the value inside the 30-bit size field of a MeasureSpec, and AT_MOST
		// makes ListView add up its rows to that limit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
