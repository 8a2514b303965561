/*
 * Stand-in for com.ceyuim.pinyin.PinyinComparator (the com.ceyuim IM / weibo library, not served). Written
 * from the app's calls (Arrays.sort(names, new PinyinComparator())): orders names by their Pinyin
 * initials, names starting with "#" (no letter) last.
 */
package com.ceyuim.pinyin;

import java.util.Comparator;

public class PinyinComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        String ka = PingYinUtil.converterToFirstSpell(a);
        String kb = PingYinUtil.converterToFirstSpell(b);
        boolean ha = ka.startsWith("#");
        boolean hb = kb.startsWith("#");
        if (ha != hb) {
            return ha ? 1 : -1;
        }
        int c = ka.compareTo(kb);
        return c != 0 ? c : String.valueOf(a).compareTo(String.valueOf(b));
    }
}
