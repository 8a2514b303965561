/*
 * Stand-in for the Umeng push SDK (com.umeng.message.tag.TagManager): the device's push tags,
 * kept in the stand-in's preferences (no network).
 */
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences preferences;

    public TagManager(Context context, String preferencesName) {
        preferences = context.getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /** Adds the tags; the result lists the tags now held. */
    public synchronized Result add(String... tags) {
        Set<String> held = new HashSet<String>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
        held.addAll(Arrays.asList(tags));
        preferences.edit().putStringSet(KEY_TAGS, held).commit();
        return new Result("ok", held.size(), held);
    }

    /** Deletes the tags; the result lists the tags still held. */
    public synchronized Result delete(String... tags) {
        Set<String> held = new HashSet<String>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
        held.removeAll(Arrays.asList(tags));
        preferences.edit().putStringSet(KEY_TAGS, held).commit();
        return new Result("ok", held.size(), held);
    }

    public static class Result {
        private final String status;
        private final int remain;
        private final Set<String> tags;

        Result(String status, int remain, Set<String> tags) {
            this.status = status;
            this.remain = remain;
            this.tags = tags;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", remain=" + remain + ", tags=" + tags + "}";
        }
    }
}
