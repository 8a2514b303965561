/*
 * Stand-in for com.ceyuim.pinyin.PingYinUtil (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: converterToFirstSpell gives, for sorting and the index bar, the upper-case initial of
 * each character: Latin letters and digits as they are, a Chinese character by the Pinyin initial of its
 * syllable (found by GB2312 order, which follows Pinyin for the common characters), "#" for anything else.
 */
package com.ceyuim.pinyin;

import java.nio.charset.Charset;

public class PingYinUtil {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /** First GB2312 code of each initial's block, and the initials (I, U and V start no syllable). */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static String converterToFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(initial(text.charAt(i)));
        }
        return sb.toString();
    }

    static char initial(char ch) {
        if (ch < 128) {
            return Character.isLetterOrDigit(ch) ? Character.toUpperCase(ch) : '#';
        }
        byte[] b = String.valueOf(ch).getBytes(GB2312);
        if (b.length != 2) {
            return '#';
        }
        int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
        if (code < STARTS[0] || code >= STARTS[STARTS.length - 1]) {
            return '#';
        }
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return INITIALS[i];
            }
        }
        return '#';
    }
}
