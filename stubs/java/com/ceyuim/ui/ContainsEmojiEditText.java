/*
 * Stand-in for com.ceyuim.ui.ContainsEmojiEditText (the com.ceyuim IM / weibo library, not served). Written
 * from the app's calls: an EditText that refuses typed emoji characters (surrogate pairs and symbols), so
 * only the library's own face codes go into weibos and comments.
 */
package com.ceyuim.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        Toast.makeText(getContext(), "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }
}
