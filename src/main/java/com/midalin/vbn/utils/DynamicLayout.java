/*
 * Static helpers that build views in code and append them to a LinearLayout the caller passes in,
 * plus helpers for layout params and measuring. Each builder takes the params to apply. setDivide
 * and getEditText change that params object first, so a caller that reuses one object across calls
 * carries those changes forward.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DynamicLayout {

	/**
	 * 动态布局表格布局
	 * 
	 * @param context
	 * @param LinearLayout
	 * @param lp
	 * @param item
	 * @param color
	 */
	@SuppressWarnings("deprecation")
	public static void setTable(Context context, LinearLayout LinearLayout,
			LinearLayout.LayoutParams lp, String item, int textsize, int color,
			Drawable background) {
		// The text size goes to setTextSize, so it is read as scaled pixels (sp). A color of 0
		// keeps the theme's text color, and a null background keeps the default one.
		TextView textView = new TextView(context);
		textView.setText(item);
		textView.setTextSize(textsize);
		if (color != 0)
			textView.setTextColor(color);
		if (background != null)
			HandleVersionSDKUtil.setBackgroundDrawable(textView, background);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(lp);
		LinearLayout.addView(textView);
	}

	@SuppressWarnings("deprecation")
	public static TextView getTable(Context context,
			LinearLayout LinearLayout, LinearLayout.LayoutParams lp,
			String item, int textsize, int color, Drawable background) {
		// Same steps as setTable, but returns the added TextView so the caller can update it
		// later.
		TextView textView = new TextView(context);
		textView.setText(item);
		textView.setTextSize(textsize);
		if (color != 0)
			textView.setTextColor(color);
		if (background != null)
			HandleVersionSDKUtil.setBackgroundDrawable(textView, background);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(lp);
		LinearLayout.addView(textView);
		return textView;
	}

	/**
	 * 动态布局分割线
	 * 
	 * @param context
	 * @param LinearLayout
	 * @param lp
	 * @param width
	 * @param color
	 */
	public static void setDivide(Context context,
			LinearLayout LinearLayout, LinearLayout.LayoutParams lp,
			int width, int color) {

		ImageView divide = new ImageView(context);
		// Writes the width and a height of 1 pixel into the caller's params, which gives a
		// horizontal line of the given color.
		lp.width = width;
		lp.height = 1;

		divide.setBackgroundColor(color);
		divide.setLayoutParams(lp);

		LinearLayout.addView(divide);

	}

	/**
	 * 动态布局的编辑框
	 * 
	 * @param context
	 * @param LinearLayout
	 * @param lp
	 * @param color
	 */
	@SuppressWarnings("deprecation")
	public static EditText getEditText(Context context,
			LinearLayout LinearLayout, LinearLayout.LayoutParams lp, int color) {
		EditText editText = new EditText(context);
		// Weight 1 on the passed params lets the field take the remaining space in a horizontal
		// parent. Input is capped at 25 characters, and text is right-aligned.
		lp.weight = 1;
		editText.setHint("男二号");
		editText.setGravity(Gravity.RIGHT | Gravity.CENTER);
		editText.setBackgroundColor(color);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				25) });
		editText.setLayoutParams(lp);
		LinearLayout.addView(editText);
		return editText;

	}

	/**
	 * 得到控件的宽度
	 * 
	 * @param view
	 * @return int[] size 2个参数（宽度，高度）
	 */
	public static int[] getControlsSize(View view) {
		// Measuring with UNSPECIFIED on both axes gives the size the view wants with no parent
		// limits, and works before layout; for example, a view wanting 120x40 returns {120, 40}.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int size[] = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
		return size;
	}

	/**
	 * 生成带外边距的自适应布局参数
	 * 
	 * @param: l
	 * @param: t
	 * @param: r
	 * @param: b
	 * @return: LinearLayout.LayoutParams
	 */
	public static LinearLayout.LayoutParams getLayoutParams(int l, int t,
			int r, int b) {

		// Both sizes wrap their content; only the margins vary.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(l, t, r, b);
		return lp;

	}

}
