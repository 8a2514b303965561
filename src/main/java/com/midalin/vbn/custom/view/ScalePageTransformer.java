/*
 * Scales each ViewPager page by its offset from the center: the centered page is full size, and
 * pages one position or more away shrink to 80 percent.
 */
package com.midalin.vbn.custom.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 
 * @Description：设置缩放动画
 * 
 * @ClassName：ScalePageTransformer.java
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
	public static final float MIN_SCALE = 0.8f;
	public static final float MAX_SCALE = 1.0f;

	@Override
	public void transformPage(View view, float position) {
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            view.getParent().requestLayout();
        }
		
		if (position < -1) {
			position = -1;
		} else if (position > 1) {
			position = 1;
		}
		
		// tempScale is 1 minus the distance from center; position 0.5 gives 0.5, so the scale is
		// 0.8 + 0.5 × 0.2 = 0.9.
		float tempScale = position < 0 ? 1 + position : 1 - position;
		float slope = (MAX_SCALE - MIN_SCALE) / 1;
		float scaleValue = MIN_SCALE + tempScale * slope;
		view.setScaleX(scaleValue);
		view.setScaleY(scaleValue);
	}
}
