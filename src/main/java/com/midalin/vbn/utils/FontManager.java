/*
 * Sets one sans-serif typeface on every text view in an activity's content. It walks the view tree
 * from android.R.id.content and gives each TextView, including Button and EditText, the app
 * typeface, keeping that view's bold or italic style.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 统一字体：把界面里所有文字控件（TextView、Button、EditText ...）换成应用的字体（系统 sans-serif），
 * 各控件原有的粗体/斜体保留
 */
public class FontManager {

	private static final Typeface APP_TYPEFACE = Typeface.create("sans-serif", Typeface.NORMAL);

	/**
	 * 在 setContentView 之后调用
	 */
	public static void changeFonts(Activity activity) {
		// Views are found from the content root, so views added after this call keep their old
		// font.
		changeFonts((ViewGroup) activity.findViewById(android.R.id.content));
	}

	private static void changeFonts(ViewGroup root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			// Button and EditText extend TextView, so this one check covers them.
			if (child instanceof TextView) {
				TextView textView = (TextView) child;
				Typeface old = textView.getTypeface();
				// A view with no typeface yet is set to normal style.
				textView.setTypeface(APP_TYPEFACE, old == null ? Typeface.NORMAL : old.getStyle());
			} else if (child instanceof ViewGroup) {
				changeFonts((ViewGroup) child);
			}
		}
	}
}
