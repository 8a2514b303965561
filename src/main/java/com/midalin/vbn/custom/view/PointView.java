/*
 * Draws pointCount filled circles in a row, centred in the content area, the one at currentIndex
 * in selectedColor and the rest in normalColor. Size comes from the radius and spacing, which init
 * converts from dp; subclasses call init again and set the colour fields to restyle the dots.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 轮播图的页码圆点：一排 pointCount 个圆点，水平居中，第 currentIndex 个用选中的颜色。
 */
public class PointView extends View {

	protected int pointCount;
	protected int currentIndex;

	/** 圆点半径和圆点之间的间隔(px) */
	protected int pointRadius;
	protected int pointSpace;
	protected int selectedColor = 0xFFFFFFFF;
	protected int normalColor = 0x80FFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults: 3dp radius and 6dp spacing.
		init(3, 6);
	}

	/**
	 * @param radiusDp 圆点半径(dp)
	 * @param spaceDp 圆点间隔(dp)
	 */
	protected void init(float radiusDp, float spaceDp) {
		pointRadius = dp(radiusDp);
		pointSpace = dp(spaceDp);
		paint.setStyle(Paint.Style.FILL);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * 设置圆点个数（页数），返回设置后的个数
	 */
	public int setPointCount(int count) {
		// Negative counts become 0, and an index beyond the new count goes back to the first dot.
		pointCount = Math.max(0, count);
		if (currentIndex >= pointCount) {
			currentIndex = 0;
		}
		requestLayout();
		invalidate();
		return pointCount;
	}

	/**
	 * 设置当前页
	 */
	public void setCurrentIndex(int index) {
		// Any index is stored; one outside 0..pointCount-1 matches no dot, so every dot uses
		// normalColor.
		currentIndex = index;
		invalidate();
	}

	private int getPointsWidth() {
		if (pointCount <= 0) {
			return 0;
		}
		// For example, 4 dots of radius 9 px with 18 px spacing: 4*18 + 3*18 = 126 px.
		return pointCount * pointRadius * 2 + (pointCount - 1) * pointSpace;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requests the dots' size plus padding; resolveSize lets an exact or smaller limit win.
		int width = getPointsWidth() + getPaddingLeft() + getPaddingRight();
		int height = pointRadius * 2 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pointCount <= 0) {
			return;
		}
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Centre of the first dot: left padding, plus half the spare width, plus one radius;
		// content 300 with dots 126 and radius 9 gives padding + 87 + 9.
		float cx = getPaddingLeft() + (contentWidth - getPointsWidth()) / 2f + pointRadius;
		float cy = getPaddingTop() + contentHeight / 2f;
		for (int i = 0; i < pointCount; i++) {
			paint.setColor(i == currentIndex ? selectedColor : normalColor);
			canvas.drawCircle(cx, cy, pointRadius, paint);
			// Step by one diameter plus the spacing to reach the next centre.
			cx += pointRadius * 2 + pointSpace;
		}
	}
}
