/*
 * An ImageView that center-crops its image and shows it only inside a circle fitted to the content
 * area. onDraw draws the normal image into an offscreen layer, then clears everything outside the
 * circle with a DST_IN paint.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按 CENTER_CROP 铺满，只显示内容区中间的圆（直径为内容区宽高中较小的一个）。
 */
public class CircleImageView extends ImageView {

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setScaleType(ScaleType.CENTER_CROP);
		// DST_IN keeps what is already drawn only where this paint draws, so the drawn circle acts
		// as the mask.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Example: a 200 by 100 view without padding gives radius 50 centred at (100, 50).
		float radius = Math.min(contentWidth, contentHeight) / 2f;
		float cx = getPaddingLeft() + contentWidth / 2f;
		float cy = getPaddingTop() + contentHeight / 2f;
		// The image is drawn into a layer, then everything outside the circle is cleared from it.
		int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		super.onDraw(canvas);
		canvas.drawCircle(cx, cy, radius, maskPaint);
		canvas.restoreToCount(saveCount);
	}
}
