/*
 * Stand-in for com.ceyuim.ui.MyGridView (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: a GridView that is as tall as all its rows, for use inside a ScrollView.
 */
package com.ceyuim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
