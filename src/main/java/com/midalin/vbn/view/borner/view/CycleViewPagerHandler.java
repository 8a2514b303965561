/*
 * A Handler that only keeps the Context it was constructed with.
 */
package com.midalin.vbn.view.borner.view;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

	Context context;
	public CycleViewPagerHandler(Context context) {
		this.context=context;
	}
}
