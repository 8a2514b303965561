/*
 * Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils), which scales a list item's sizes
 * from the design draft's pixels to the screen. This project's layouts are written in dp, which
 * Android already scales to the screen, so the factor is 1 and autoSize has nothing to change.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** Scales the sizes of view and its children to the screen (factor 1 here: left as they are). */
    public static void autoSize(View view) {
    }
}
