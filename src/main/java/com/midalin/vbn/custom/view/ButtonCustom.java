/*
 * Button subclass that reads its styleable attributes once, in the constructor, and then paints
 * extra shapes over the normal button drawing. A style integer picks the outline: a rectangle, a
 * rounded rectangle or a centred circle. When no outline is enabled, a filled centred circle can
 * be drawn instead, in the same colour. One Paint is kept and reconfigured on every draw.
 */
package com.midalin.vbn.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.midalin.vbn.R;

public class ButtonCustom extends Button {
	
	//边框样式
	private int mFrameStyle = 0;
	//边框是否存在
	private boolean mFrameExist = false;	
	//边框颜色
	private int mFrameColor;
	//圆角半径
	private float mFrameRadius = 0;
	//边框宽度
	private int mFrameWidth = 1;
	//圆形是否填满
	private boolean mCircleExist = false;
	
	private Paint paint;
	
	public ButtonCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by raw position in the ButtonCustom styleable array, so indices 0 to
		// 5 depend on that array's order, and each missing attribute falls back to the default
		// given here.
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.ButtonCustom);
		mFrameStyle = array.getInt(1, 0);
		mFrameColor = array.getColor(2, 0x00000000);
		mFrameExist = array.getBoolean(0, false);
		mFrameWidth = array.getInt(4, 1); 
		mCircleExist = array.getBoolean(5, false);
		// This overwrites the field's initial 0, so a button with no radius attribute gets a
		// corner radius of 10.
		mFrameRadius = array.getFloat(3, 10);
		array.recycle();
		paint = new Paint();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void onDraw(Canvas canvas) {
		// Default button rendering runs first, so the outline or circle is painted over the
		// background and text.
		super.onDraw(canvas);
		paint.setAntiAlias(true); 
		//有边框
		if(mFrameExist){
			paint.setColor(mFrameColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(mFrameWidth);
			switch (mFrameStyle) {
			case 0:
				// The rectangle is inset by the stroke width on every side: a 100x40 button with
				// width 2 gets edges at 2, 2, 98 and 38.
				RectF rectF = new RectF(mFrameWidth, mFrameWidth, this
						.getWidth()-mFrameWidth, this.getHeight()-mFrameWidth);
				canvas.drawRect(rectF, paint);
				break;
			case 1:
				canvas.drawRoundRect(new RectF(mFrameWidth, mFrameWidth, this
						.getWidth()-mFrameWidth, this.getHeight()-mFrameWidth), mFrameRadius, mFrameRadius, paint);
				break;
			case 2:
				// The radius comes from the shorter side: a 200x80 button with stroke 1 gets
				// radius 80/2 - 1 = 39, centred at (100, 40).
				int mWH = 0;
				if (this.getWidth() >= this.getHeight()) {
					mWH = this.getHeight();
				} else {
					mWH = this.getWidth();
				}
				canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2,
						mWH / 2 - mFrameWidth, paint);
				break;
			// Any other style value draws no outline.
			default:
				break;
			}
		//无边框	
		}else if(mCircleExist){
			paint.setColor(mFrameColor);
			paint.setStyle(Paint.Style.FILL);
			int mWH = 0;
			if (this.getWidth() >= this.getHeight()) {
				mWH = this.getHeight();
			} else {
				mWH = this.getWidth();
			}
			canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2,
					mWH / 2 - mFrameWidth, paint);
		}
	}
}
