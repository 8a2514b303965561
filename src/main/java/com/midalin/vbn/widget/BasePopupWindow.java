/*
 * Base popup that fills its parent, takes focus and accepts touches, including outside ones. Its
 * background is fully transparent, because 0xffffff has an alpha of zero.
 */
package com.midalin.vbn.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
	public BasePopupWindow() {
		super();
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xffffff));
	}
	
}
