/*
 * Sizes its height from the offered width and the drawable's aspect ratio, then stretches the
 * image with FIT_XY into that box, so the picture keeps its proportions.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度占满，高度按图片宽高比缩放的ImageView，用于瀑布流的图片项。没有图片时按正方形显示。
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width always takes the offered size whatever the mode, and the height spec is ignored.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		Drawable drawable = getDrawable();
		int height = width;
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			// For example, width 300 with a 400x600 drawable gives height 450; integer division
			// rounds down.
			height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
		}
		setMeasuredDimension(width, height);
	}
}
