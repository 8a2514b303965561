/*
 * Stand-in for com.ceyuim.ui.AutoListView (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: the message list, used as a plain ListView (adapter, item clicks, visibility).
 */
package com.ceyuim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoListView extends ListView {

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
