/*
 * Stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage): a received push message;
 * the app reads only its custom key/value pairs in extra.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    /** Custom key/value pairs sent with the message. */
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{extra=" + extra + "}";
    }
}
