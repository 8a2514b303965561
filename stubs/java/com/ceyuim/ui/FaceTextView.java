/*
 * Stand-in for com.ceyuim.ui.FaceTextView (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: a TextView that shows face codes in its text as their pictures (FaceConversionUtil).
 */
package com.ceyuim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ceyuim.util.FaceConversionUtil;

public class FaceTextView extends TextView {

    public FaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0 && !isInEditMode()) {
            text = FaceConversionUtil.getInstace().getExpressionString(getContext(), text, (int) (getTextSize() * 1.2f));
        }
        super.setText(text, type);
    }
}
