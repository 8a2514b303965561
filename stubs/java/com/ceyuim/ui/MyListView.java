/*
 * Stand-in for com.ceyuim.ui.MyListView (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: a ListView that is as tall as all its items, for use inside a ScrollView.
 */
package com.ceyuim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
