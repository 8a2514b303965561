/*
 * Stand-in for com.ceyuim.ui.SideBar (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: the letter index beside the friend list. The app only declares a field of this type
 * and never makes or uses one, so the view has nothing of its own.
 */
package com.ceyuim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SideBar extends View {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
