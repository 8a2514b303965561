/*
 * An ImageView that skips drawing when its BitmapDrawable's bitmap has been recycled, instead of
 * failing during draw.
 */
package com.midalin.vbn.custom.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示可能被回收的图片的ImageView：图片的Bitmap已被回收（recycle）时不画图片，而不是在绘制时出错。
 */
public class RecycleImageView extends ImageView {

	public RecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A null bitmap still reaches super.onDraw; only a recycled one is skipped, since the
			// canvas throws when asked to draw a recycled bitmap.
			if (bitmap != null && bitmap.isRecycled()) {
				return;
			}
		}
		super.onDraw(canvas);
	}
}
