/*
 * Stand-in for com.ceyuim.util.FaceConversionUtil (the com.ceyuim IM / weibo library, not served). Written
 * from the app's calls: the table of face (emoji) codes. getFileText(context) loads it once from the app's
 * asset "emoji" (lines "drawable_name,[code]"); getExpressionString puts the faces' pictures in place of
 * their codes. Without the asset the table stays empty and text shows as it is.
 */
package com.ceyuim.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaceConversionUtil {

    private static final FaceConversionUtil INSTANCE = new FaceConversionUtil();

    /** Face code, e.g. "[smile]", to the name of its drawable. */
    private final Map<String, String> faces = new LinkedHashMap<String, String>();
    private boolean loaded;

    public static FaceConversionUtil getInstace() {
        return INSTANCE;
    }

    public synchronized void getFileText(Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    int comma = line.indexOf(',');
                    if (comma > 0) {
                        faces.put(line.substring(comma + 1).trim(), line.substring(0, comma).trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            L.d("FaceConversionUtil", "no emoji table: " + e.getMessage());
        }
    }

    /** The face codes in table order. */
    public synchronized List<String> getFaceCodes() {
        return new ArrayList<String>(faces.keySet());
    }

    /** The drawable resource of a face code, or 0. */
    public synchronized int getFaceResId(Context context, String code) {
        String name = faces.get(code);
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public synchronized SpannableString getExpressionString(Context context, CharSequence text, int size) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        String s = span.toString();
        for (String code : faces.keySet()) {
            int from = 0;
            int at;
            while ((at = s.indexOf(code, from)) >= 0) {
                int res = getFaceResId(context, code);
                if (res != 0) {
                    Drawable d = context.getResources().getDrawable(res);
                    d.setBounds(0, 0, size, size);
                    span.setSpan(new ImageSpan(d), at, at + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                from = at + code.length();
            }
        }
        return span;
    }
}
