/*
 * Appends an input filter to the filters the EditText already has, and that filter strips
 * emoji-range code points from each insertion. Text without such characters passes through
 * untouched; text with them is rebuilt without them.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入或粘贴的文字中的表情字符（辅助平面字符、杂项符号和装饰符号）被去掉。
 */
public class MyEditTextOfEmoji extends EditText {

	public MyEditTextOfEmoji(Context context) {
		super(context);
		init();
	}

	public MyEditTextOfEmoji(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyEditTextOfEmoji(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Copying the existing filters keeps ones such as an XML maxLength, which setFilters alone
		// would replace.
		InputFilter[] old = getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new EmojiFilter();
		setFilters(filters);
	}

	/**
	 * 是否表情字符
	 */
	private static boolean isEmoji(int codePoint) {
		// Any supplementary code point counts, along with the listed BMP ranges and single values.
		return Character.isSupplementaryCodePoint(codePoint)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
	}

	private static class EmojiFilter implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// kept stays null until the first emoji, so clean input allocates nothing and is
			// returned as null.
			StringBuilder kept = null;
			int i = start;
			while (i < end) {
				// Stepping by code point keeps surrogate pairs together, so a supplementary
				// character is removed whole.
				int codePoint = Character.codePointAt(source, i);
				int count = Character.charCount(codePoint);
				if (isEmoji(codePoint)) {
					if (kept == null) {
						// On the first emoji, copy the clean prefix: for a, b, an emoji, then c,
						// it copies "ab", skips the emoji, then appends "c".
						kept = new StringBuilder(source.subSequence(start, i));
					}
				} else if (kept != null) {
					kept.append(source, i, i + count);
				}
				i += count;
			}
			// null keeps the input unchanged
			return kept == null ? null : kept.toString();
		}
	}
}
