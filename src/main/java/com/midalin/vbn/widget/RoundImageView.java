/*
 * Draws an ImageView's image clipped to a circle. Each draw builds a circular path centered in the
 * view, clips the canvas to that path and then lets ImageView draw the image inside it, while
 * center-crop scaling fills the square around the circle.
 */
package com.midalin.vbn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public class RoundImageView extends ImageView {

	/**
	 * 负责设置圆形的路径,并且按照该路径剪裁图片
	 */
	private Path mPath = new Path();

	@SuppressLint("NewApi")
	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Software rendering is used because Canvas.clipPath with an arbitrary path isn't
		// supported under hardware acceleration on older Android versions.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 设置此ImageView的ScalType为CENTER_CROP，否则可能宽或高会按照比例顶到头,这里注意
		setScaleType(ScaleType.CENTER_CROP);
	}

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Halves are computed in integer math before conversion to float; for example, 201x120
		// gives x = 100 and y = 60, and the radius takes the smaller value, 60, so the circle
		// touches the top and bottom edges.
		float x = getMeasuredWidth() / 2;
		float y = getMeasuredHeight() / 2;
		float radius = 0;
		if (x < y) {
			radius = x;
		} else {
			radius = y;
		}
		// Cleared before the circle is added so that shapes from earlier draws don't pile up in
		// the reused path.
		mPath.reset();
		mPath.addCircle(x, y, radius, Path.Direction.CCW);
		canvas.clipPath(mPath);
		canvas.drawColor(Color.TRANSPARENT);
		super.onDraw(canvas);
		mPath.reset();
	}

	public interface LockScreenLayoutListener {
		public void onUnLock();
	}
}
